/*
 * Function step that holds a WorkoutsPresenter and passes each Notification to its
 * convertWorkouts. It returns whatever that produces and does no handling of its own.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

/**
 * Maps each Notification through convertWorkouts on the presenter. Anything thrown there becomes a stream
 * error.
 */
public final class WorkoutConverterFunction implements Function<Notification, Notification> {
    private final WorkoutsPresenter owner;

    public WorkoutConverterFunction(final WorkoutsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Notification apply(final Notification source) throws Exception {
        return owner.convertWorkouts(source);
    }
}
