/*
 * Ties one ProgramItem to a Monday-workout row. Each tap calls the holder's onMondayWorkoutClick
 * with that item and the tapped view, so the holder needs no position lookup when the click
 * happens.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.view.View;

import net.p4p.arms.main.workouts.tabs.common.items.ProgramItem;

public final class CustomMondayWorkoutClickListener implements View.OnClickListener {
    private final PersonalWorkoutAdapter.CustomMondayWorkoutViewHolder holder;
    private final ProgramItem item;

    public CustomMondayWorkoutClickListener(final PersonalWorkoutAdapter.CustomMondayWorkoutViewHolder holder, final ProgramItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        this.holder.onMondayWorkoutClick(item, view);
    }
}
