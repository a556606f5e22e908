/*
 * Callable that holds a WorkoutsPresenter and runs its queryApps each time call() is invoked, so
 * every call queries anew and returns the raw RealmResults.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import io.realm.RealmResults;

import java.util.concurrent.Callable;

/**
 * Defers queryApps on the presenter until call() runs, rather than at construction.
 */
public final class PersonalAppsCallable implements Callable<RealmResults> {
    private final WorkoutsPresenter owner;

    public PersonalAppsCallable(final WorkoutsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final RealmResults call() throws Exception {
        return owner.queryApps();
    }
}
