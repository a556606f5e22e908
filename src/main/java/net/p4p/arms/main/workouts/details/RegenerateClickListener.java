/*
 * Forwards debounced clicks on the regenerate view to the details activity's onRegenerateClick,
 * which takes no arguments.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class RegenerateClickListener extends DebouncingOnClickListener {

    final WorkoutDetailsActivity_ViewBinding binding;
    final WorkoutDetailsActivity activity;

    RegenerateClickListener(WorkoutDetailsActivity_ViewBinding workoutDetailsActivity_ViewBinding, WorkoutDetailsActivity workoutDetailsActivity) {
        binding = workoutDetailsActivity_ViewBinding;
        activity = workoutDetailsActivity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing keeps a quick double tap from calling onRegenerateClick twice; the view
        // argument is dropped.
        activity.onRegenerateClick();
    }
}
