/*
 * Plain click listener, without debouncing, that hands any clicked view to the details activity's
 * onViewClick.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;

public final class DetailsViewClickListener implements View.OnClickListener {

    private final WorkoutDetailsActivity activity;

    public DetailsViewClickListener(WorkoutDetailsActivity workoutDetailsActivity) {
        activity = workoutDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the DebouncingOnClickListener subclasses here, every rapid tap reaches the
        // activity.
        activity.onViewClick(view);
    }
}
