/*
 * A chain stage that turns workout progress records into list items by passing them, with the
 * presenter, to the static callBuildSuggestedItems, and returns that list unchanged.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import app.status.Progress;

import io.reactivex.functions.Function;

import java.util.List;

import net.p4p.arms.main.workouts.tabs.common.items.ListItem;

/**
 * Builds the new workouts, then all by difficulty, through the presenter's static bridge.
 */
final class BuildSuggestedItemsFunction implements Function<List<Progress>, List<ListItem>> {
    private final P4PWorkoutPresenter presenter;

    BuildSuggestedItemsFunction(P4PWorkoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<ListItem> apply(List<Progress> workouts) {
        return P4PWorkoutPresenter.callBuildSuggestedItems(presenter, workouts);
    }
}
