/*
 * Callback interface for reporting a workout chosen by its long id.
 */
package net.p4p.arms.main.workouts.details;

public interface WorkoutIdCallback {

    void onWorkoutSelected(long id);
}
