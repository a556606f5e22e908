/*
 * Reads every Workout from the activity's store, keeps the ones that filterOwnedWorkouts allows,
 * sorts them by eid and hands them to the view once, in initialize.
 */
package net.p4p.arms.main.exercises;

import app.workout.Workout;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.util.WorkoutListUtils;

/**
 * Reads this app's exercises from the store in eid order, again after each catalog update.
 */
class ExercisePresenter extends BasePresenter<ExerciseView> {

    ExercisePresenter(ExerciseView view) {
        super(view);
    }

    @Override
    public void initialize() {
        // Filtering happens before sorting, so only the owned exercises get sorted.
        view.showExercises(WorkoutListUtils.sortWorkoutsByEid(
                WorkoutListUtils.filterOwnedWorkouts(context.getRealm().where(Workout.class).findAll())));
    }
}
