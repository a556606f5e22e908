/*
 * The last consumer of the item-building chain: it hands each emitted list to the presenter
 * together with the ad configuration captured when the chain was built.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import io.reactivex.functions.Consumer;

import java.util.List;

import net.p4p.arms.main.workouts.tabs.common.items.ListItem;
import net.p4p.arms.support.AdConfig;

/**
 * Shows the finished items with the configuration they were loaded for.
 */
final class ItemsReadyConsumer implements Consumer<List<ListItem>> {
    private final P4PWorkoutPresenter presenter;
    private final AdConfig config;

    ItemsReadyConsumer(P4PWorkoutPresenter presenter, AdConfig config) {
        this.presenter = presenter;
        this.config = config;
    }

    @Override
    public void accept(List<ListItem> items) throws Exception {
        presenter.showItems(config, items);
    }
}
