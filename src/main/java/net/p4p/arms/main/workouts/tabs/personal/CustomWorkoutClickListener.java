/*
 * Captures a ProgramItem when the listener is built and passes it, with the clicked view, to the
 * custom-workout holder's onCustomWorkoutClick. A row bound to a different item needs a new
 * listener to carry that item.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.view.View;

import net.p4p.arms.main.workouts.tabs.common.items.ProgramItem;

public final class CustomWorkoutClickListener implements View.OnClickListener {
    private final PersonalWorkoutAdapter.CustomWorkoutViewHolder holder;
    private final ProgramItem item;

    public CustomWorkoutClickListener(final PersonalWorkoutAdapter.CustomWorkoutViewHolder holder, final ProgramItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        holder.onCustomWorkoutClick(item, view);
    }
}
