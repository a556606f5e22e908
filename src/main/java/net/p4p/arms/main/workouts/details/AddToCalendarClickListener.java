/*
 * Forwards debounced clicks on the add-to-calendar view to the details activity, passing the
 * clicked view along.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class AddToCalendarClickListener extends DebouncingOnClickListener {

    final WorkoutDetailsActivity_ViewBinding binding;
    final WorkoutDetailsActivity activity;

    AddToCalendarClickListener(WorkoutDetailsActivity_ViewBinding workoutDetailsActivity_ViewBinding, WorkoutDetailsActivity workoutDetailsActivity) {
        binding = workoutDetailsActivity_ViewBinding;
        activity = workoutDetailsActivity;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener drops clicks that arrive while it is disabled after a previous
        // click, so a quick double tap reaches the activity once.
        activity.onAddToCalendarClick(view);
    }
}
