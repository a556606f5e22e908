/*
 * Function step that holds one WorkoutsPresenter and reuses it for every list that passes through.
 * It emits whatever filterOtherApps returns.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Applies the presenter's static filterOtherApps to each emitted list, passing the presenter
 * explicitly.
 */
public final class OtherAppsFilterFunction implements Function<List, List> {
    private final WorkoutsPresenter owner;

    public OtherAppsFilterFunction(final WorkoutsPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final List apply(final List list) {
        return WorkoutsPresenter.filterOtherApps(owner, list);
    }
}
