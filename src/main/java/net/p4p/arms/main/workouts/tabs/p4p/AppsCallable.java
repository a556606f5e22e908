/*
 * Wraps the presenter's app query in a Callable, so the query runs on every call rather than when
 * the object is built.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import io.realm.RealmResults;

import java.util.concurrent.Callable;

/**
 * Defers queryApps on the presenter until call() runs.
 */
final class AppsCallable implements Callable<RealmResults> {
    private final P4PWorkoutPresenter presenter;

    AppsCallable(P4PWorkoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RealmResults call() throws Exception {
        return presenter.queryApps();
    }
}
