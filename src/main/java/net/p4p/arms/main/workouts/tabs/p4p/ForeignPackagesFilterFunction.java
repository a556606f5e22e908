/*
 * A chain stage that passes the app list, with the presenter, to the static
 * callFilterForeignPackages and emits the list it returns.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import app.status.Program;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Keeps the apps other than this one, through the presenter's static bridge.
 */
final class ForeignPackagesFilterFunction implements Function<List<Program>, List<Program>> {
    /**
     * Held only to be handed to the static bridge.
     */
    private final P4PWorkoutPresenter presenter;

    ForeignPackagesFilterFunction(P4PWorkoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public List<Program> apply(List<Program> apps) {
        return P4PWorkoutPresenter.callFilterForeignPackages(presenter, apps);
    }
}
