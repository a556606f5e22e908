package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

/**
 * Maps each m_2 through withContextFilter on the presenter. Anything thrown there becomes a stream
 * error.
 */
public final class PersonalWorkoutFunctionH implements Function<m_2, Object> {
    private final WorkoutsPresenter owner;

    public PersonalWorkoutFunctionH(final WorkoutsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(final m_2 source) throws Exception {
        return owner.withContextFilter(source);
    }
}
