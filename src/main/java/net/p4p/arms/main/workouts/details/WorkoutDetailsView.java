/*
 * Callbacks the presenter draws through; ViewContext supplies the context, and in the activity the
 * one-argument showWorkout sets only the title.
 */
package net.p4p.arms.main.workouts.details;

import net.p4p.arms.core.ViewContext;
import workout.Schedule;
import workout.Workout;

/**
 * The workout details screen: the workout with its exercise list.
 */
public interface WorkoutDetailsView extends ViewContext {
    void showWorkout(Workout workout, Schedule schedule, boolean isPlaying);

    void showWorkout(Workout workout);

    void onWorkoutGenerated(Workout workout);
}
