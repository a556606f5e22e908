/*
 * Turns query results into an ordinary ArrayList so later stages work with a plain list.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import app.status.Program;

import io.reactivex.functions.Function;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies query results into a plain list; the user's tab maps its apps through it too.
 */
public final class AppListMapper implements Function<RealmResults, List<Program>> {
    /**
     * Stateless, so one shared instance serves every chain.
     */
    public static final AppListMapper INSTANCE = new AppListMapper();

    @Override
    public List<Program> apply(RealmResults results) {
        // The ArrayList constructor copies the elements, so the list's size and order stay as they
        // were at this moment.
        return new ArrayList<Program>(results);
    }
}
