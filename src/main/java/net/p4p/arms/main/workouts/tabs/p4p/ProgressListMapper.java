/*
 * Stateless mapper, shared through INSTANCE, that copies a RealmResults of Progress entries into a
 * new ArrayList in the same order.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import app.status.Progress;

import io.reactivex.functions.Function;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the query results into a plain list for the item builders.
 */
final class ProgressListMapper implements Function<RealmResults<Progress>, List<Progress>> {
    static final ProgressListMapper INSTANCE = new ProgressListMapper();

    @Override
    public List<Progress> apply(RealmResults<Progress> entries) {
        // An empty result set gives an empty list.
        return new ArrayList<>(entries);
    }
}
