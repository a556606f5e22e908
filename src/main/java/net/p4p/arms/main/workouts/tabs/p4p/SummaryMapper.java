/*
 * Stateless function, shared through INSTANCE, that emits the Program's own RealmList of progress
 * entries as it is, without copying or sorting it.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import app.status.Program;
import app.status.Progress;

import io.reactivex.functions.Function;
import io.realm.RealmList;

/**
 * The workout entries of the app's summary record.
 */
final class SummaryMapper implements Function<Program, RealmList<Progress>> {
    static final SummaryMapper INSTANCE = new SummaryMapper();

    @Override
    public RealmList<Progress> apply(Program summary) {
        return summary.getProgressList();
    }
}
