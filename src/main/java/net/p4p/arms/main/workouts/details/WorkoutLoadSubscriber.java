/*
 * Receives a loaded workout and pushes it into the presenter and the view. It records the
 * workout's schedule type, stores the workout, refreshes using the key_workout_index flag from the
 * presenter's bundle, and then has the view show it. A null workout is ignored.
 */
package net.p4p.arms.main.workouts.details;

import workout.Workout;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import net.p4p.arms.core.ViewContext;

final class WorkoutLoadSubscriber implements Consumer<Workout> {

    final WorkoutDetailsPresenter presenter;

    WorkoutLoadSubscriber(WorkoutDetailsPresenter workoutDetailsPresenter) {
        presenter = workoutDetailsPresenter;
    }

    @Override
    public final void accept(Workout workout) {
        if (workout != null) {
            WorkoutDetailsPresenter.setWorkoutType(presenter, workout.getScheduleOrDefault());
            presenter.setWorkout(workout);
            // Bundle.getBoolean returns false when the key is absent.
            WorkoutDetailsPresenter.refreshView(presenter, WorkoutDetailsPresenter.getBundle(presenter).getBoolean("key_workout_index"));
            ViewContext view = presenter.view;
            // The presenter's view must be attached by this point; otherwise this throws
            // NullPointerException instead of showing the workout.
            if (view == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            ((WorkoutDetailsView) view).showWorkout(workout);
        }
    }
}
