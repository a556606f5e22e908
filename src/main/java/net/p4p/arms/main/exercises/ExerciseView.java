/*
 * ExerciseFragment implements this to receive the sorted exercise list that ExercisePresenter
 * builds.
 */
package net.p4p.arms.main.exercises;

import java.util.List;

import app.workout.Workout;
import net.p4p.arms.core.ViewContext;

/**
 * Implemented by ExerciseFragment, which lists the exercises that ExercisePresenter reads.
 */
interface ExerciseView extends ViewContext {
    void showExercises(List<Workout> exercises);
}
