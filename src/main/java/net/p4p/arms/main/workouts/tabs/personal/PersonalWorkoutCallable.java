package net.p4p.arms.main.workouts.tabs.personal;

import java.util.concurrent.Callable;

/**
 * Defers queryWorkoutItems on the presenter until call() runs, rather than at construction.
 */
public final class PersonalWorkoutCallable implements Callable<Object> {
    private final WorkoutsPresenter owner;

    public PersonalWorkoutCallable(final WorkoutsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws Exception {
        return owner.queryWorkoutItems();
    }
}
