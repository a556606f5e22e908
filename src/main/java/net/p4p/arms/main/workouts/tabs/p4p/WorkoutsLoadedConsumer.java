/*
 * RxJava consumer that passes each built list of workout items to the presenter's loadItems,
 * together with the CompositeDisposable and AdConfig fixed at construction.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import net.p4p.arms.main.workouts.tabs.common.items.ListItem;
import net.p4p.arms.support.AdConfig;

/**
 * Hands the built workout items on, with the configuration, to have the apps added.
 */
final class WorkoutsLoadedConsumer implements Consumer<List<ListItem>> {
    private final P4PWorkoutPresenter presenter;
    /**
     * Handed to loadItems as it is; this class never adds to it or disposes it.
     */
    private final CompositeDisposable disposables;
    private final AdConfig config;

    WorkoutsLoadedConsumer(P4PWorkoutPresenter presenter, CompositeDisposable disposables, AdConfig config) {
        this.presenter = presenter;
        this.disposables = disposables;
        this.config = config;
    }

    @Override
    public void accept(List<ListItem> items) throws Exception {
        presenter.loadItems(disposables, config, items);
    }
}
