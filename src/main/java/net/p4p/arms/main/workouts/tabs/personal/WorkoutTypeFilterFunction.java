/*
 * Function step that holds a WorkoutsPresenter and passes each Notification to its filterByType,
 * returning the result unchanged. The raw types leave the notification's value type unchecked.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

/**
 * Maps each Notification through filterByType on the presenter. Anything thrown there becomes a stream
 * error.
 */
public final class WorkoutTypeFilterFunction implements Function<Notification, Notification> {
    private final WorkoutsPresenter owner;

    public WorkoutTypeFilterFunction(final WorkoutsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Notification apply(final Notification source) throws Exception {
        return owner.filterByType(source);
    }
}
