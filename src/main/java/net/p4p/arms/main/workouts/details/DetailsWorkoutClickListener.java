/*
 * Click listener bound to one workout that reports clicks on its view to the details activity,
 * along with that workout.
 */
package net.p4p.arms.main.workouts.details;

import android.view.View;
import app.shared.data.local.model.workout.Workout;

public final class DetailsWorkoutClickListener implements View.OnClickListener {

    private final WorkoutDetailsActivity activity;
    /**
     * Captured at construction, so a recycled view keeps reporting this workout until a new
     * listener is set.
     */
    private final Workout workout;

    public DetailsWorkoutClickListener(WorkoutDetailsActivity workoutDetailsActivity, Workout workout) {
        activity = workoutDetailsActivity;
        this.workout = workout;
    }

    @Override
    public final void onClick(View view) {
        activity.onWorkoutClick(workout, view);
    }
}
