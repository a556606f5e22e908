/*
 * Forwards debounced clicks on the workout-now view to the details activity's workoutNowClick,
 * passing the clicked view.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class WorkoutNowClickListener extends DebouncingOnClickListener {

    final WorkoutDetailsActivity_ViewBinding binding;
    final WorkoutDetailsActivity activity;

    WorkoutNowClickListener(WorkoutDetailsActivity_ViewBinding workoutDetailsActivity_ViewBinding, WorkoutDetailsActivity workoutDetailsActivity) {
        binding = workoutDetailsActivity_ViewBinding;
        activity = workoutDetailsActivity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing keeps a rapid double tap from calling workoutNowClick twice.
        activity.workoutNowClick(view);
    }
}
