/*
 * Connects the ad configuration stream to the presenter: every configuration emitted starts a
 * fresh workout load with it, using the disposables fixed at construction.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import net.p4p.arms.support.AdConfig;

/**
 * Loads the workouts each time the ad configuration arrives.
 */
final class AdConfigConsumer implements Consumer<AdConfig> {
    private final P4PWorkoutPresenter presenter;
    /**
     * Passed unchanged to every load.
     */
    private final CompositeDisposable disposables;

    AdConfigConsumer(P4PWorkoutPresenter presenter, CompositeDisposable disposables) {
        this.presenter = presenter;
        this.disposables = disposables;
    }

    @Override
    public void accept(AdConfig config) throws Exception {
        presenter.loadWorkouts(disposables, config);
    }
}
