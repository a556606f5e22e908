/*
 * Fixes a ProgramItem to a workout row and, on tap, calls the BaseWorkoutHolder's onItemClick with
 * that item and the view. Because it targets the base holder type, any holder subclass can use it.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.view.View;

import net.p4p.arms.main.workouts.tabs.common.items.ProgramItem;

public final class PersonalWorkoutClickListener implements View.OnClickListener {
    private final PersonalWorkoutAdapter.BaseWorkoutHolder holder;
    private final ProgramItem item;

    public PersonalWorkoutClickListener(final PersonalWorkoutAdapter.BaseWorkoutHolder holder, final ProgramItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        this.holder.onItemClick(item, view);
    }
}
