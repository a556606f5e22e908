package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

/**
 * Maps each Notification through fetchWithDefaults on the presenter. Anything thrown there becomes a stream
 * error.
 */
public final class PersonalWorkoutFunctionG implements Function<Notification, Notification> {
    private final WorkoutsPresenter owner;

    public PersonalWorkoutFunctionG(final WorkoutsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Notification apply(final Notification source) throws Exception {
        return owner.fetchWithDefaults(source);
    }
}
