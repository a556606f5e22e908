/*
 * Stateless function, shared through INSTANCE, that turns a RealmList of progress entries into
 * RealmResults sorted on the sortIndex field.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import app.status.Progress;

import io.reactivex.functions.Function;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Orders the entries by their sort index, ascending.
 */
final class SummaryProgressMapper implements Function<RealmList<Progress>, RealmResults<Progress>> {
    static final SummaryProgressMapper INSTANCE = new SummaryProgressMapper();

    @Override
    public RealmResults<Progress> apply(RealmList<Progress> entries) {
        // The field is named by a string, so renaming sortIndex in the model breaks this only at
        // run time.
        return entries.sort("sortIndex", Sort.ASCENDING);
    }
}
