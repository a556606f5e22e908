/*
 * Sends a click on an action row straight to its ActionViewHolder's onActionClick. No item is
 * captured here; only the clicked view is passed on.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.view.View;

public final class PersonalAdapterClickListener implements View.OnClickListener {
    private final PersonalWorkoutAdapter.ActionViewHolder target;

    public PersonalAdapterClickListener(final PersonalWorkoutAdapter.ActionViewHolder target) {
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        target.onActionClick(view);
    }
}
