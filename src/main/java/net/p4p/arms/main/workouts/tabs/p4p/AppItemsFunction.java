/*
 * A stage of the presenter's loading chain: it turns a list of apps into list items by handing the
 * apps and the captured item list to the presenter, and emits whatever list comes back.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import app.status.Program;

import io.reactivex.functions.Function;

import java.util.List;

import net.p4p.arms.main.workouts.tabs.common.items.ListItem;

/**
 * Appends the apps to the item list fixed at construction.
 */
final class AppItemsFunction implements Function<List<Program>, List<ListItem>> {
    private final P4PWorkoutPresenter presenter;
    /**
     * The same list object is passed on every apply call.
     */
    private final List<ListItem> items;

    AppItemsFunction(P4PWorkoutPresenter presenter, List<ListItem> items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public List<ListItem> apply(List<Program> apps) throws Exception {
        return presenter.addAppItems(items, apps);
    }
}
