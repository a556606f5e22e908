/*
 * A chain stage that passes progress records, with the presenter, to the static
 * callBuildWorkoutItems and returns the resulting list unchanged.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import app.status.Progress;

import io.reactivex.functions.Function;

import java.util.List;

import net.p4p.arms.main.workouts.tabs.common.items.ListItem;

/**
 * Builds the items grouped by category through the presenter's static bridge.
 */
final class BuildWorkoutItemsFunction implements Function<List<Progress>, List<ListItem>> {
    private final P4PWorkoutPresenter presenter;

    BuildWorkoutItemsFunction(P4PWorkoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<ListItem> apply(List<Progress> workouts) {
        return P4PWorkoutPresenter.callBuildWorkoutItems(presenter, workouts);
    }
}
