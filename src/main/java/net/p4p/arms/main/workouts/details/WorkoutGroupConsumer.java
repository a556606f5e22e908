/*
 * Consumes a map of workouts grouped by muscle type and uses it to set the user's workout on the
 * presenter. It builds a sequence string from the captured index and level plus the map, creates a
 * workout from that sequence, stores it as the user workout, and then calls buildWorkoutAndShow.
 */
package net.p4p.arms.main.workouts.details;

import java.util.List;
import java.util.Map;
import app.workout.Workout;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.MuscleType;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.WorkoutLevel;

final class WorkoutGroupConsumer implements Consumer<Map<MuscleType, ? extends List<Workout>>> {

    final WorkoutDetailsPresenter presenter;
    /**
     * Passed unchanged to buildSequence together with the level; this consumer inspects neither.
     */
    final int index;
    final WorkoutLevel level;

    WorkoutGroupConsumer(WorkoutDetailsPresenter workoutDetailsPresenter, int index, WorkoutLevel workoutLevel) {
        presenter = workoutDetailsPresenter;
        this.index = index;
        level = workoutLevel;
    }

    @Override
    public final void accept(Map<MuscleType, ? extends List<Workout>> map) {
        // A null emission throws here, before the presenter is touched.
        Intrinsics.checkExpressionValueIsNotNull(map, "it");
        String buildSequence = WorkoutDetailsPresenter.buildSequence(presenter, index, level, map);
        WorkoutDetailsPresenter.setUserWorkout(presenter, WorkoutDetailsPresenter.createWorkout(presenter, buildSequence));
        WorkoutDetailsPresenter.buildWorkoutAndShow(presenter);
    }
}
