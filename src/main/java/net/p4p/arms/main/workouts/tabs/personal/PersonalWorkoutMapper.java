package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

/**
 * Maps each m_2 through the presenter's static transformLoaded, passing the presenter as the first
 * argument.
 */
public final class PersonalWorkoutMapper implements Function<m_2, Object> {
    private final WorkoutsPresenter owner;

    public PersonalWorkoutMapper(final WorkoutsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(final m_2 source) {
        return WorkoutsPresenter.transformLoaded(owner, source);
    }

}
