/*
 * A raw RxJava Function: the untyped apply casts each item to a List and delegates to the typed
 * overload, which null-checks the list and passes it, with the stored set, to the presenter's
 * static grouping helper.
 */
package net.p4p.arms.main.workouts.details;

import java.util.List;
import java.util.Map;
import java.util.Set;
import app.workout.Workout;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.MuscleType;

/**
 * Maps the exercise list to exercises grouped by muscle, using the muscle set captured at
 * creation.
 */
final class WorkoutGroupMapper implements Function {

    final WorkoutDetailsPresenter presenter;
    /**
     * A raw Set; the same instance is reused for every item mapped.
     */
    final Set muscles;

    WorkoutGroupMapper(WorkoutDetailsPresenter workoutDetailsPresenter, Set set) {
        presenter = workoutDetailsPresenter;
        muscles = set;
    }

    @Override
    public Object apply(Object exercises) {
        // An item that is not a List fails here with ClassCastException.
        return apply((List) exercises);
    }

    public final Map<MuscleType, List<Workout>> apply(List<? extends Workout> list) {
        // A null list throws before the presenter is called.
        Intrinsics.checkParameterIsNotNull(list, "it");
        return WorkoutDetailsPresenter.groupExercisesByMuscle(presenter, muscles, list);
    }
}
