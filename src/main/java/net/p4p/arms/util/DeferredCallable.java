/*
 * Postpones building the summaries observable until call runs, then returns
 * WorkoutCalculator.observeSummaries for the stored activity.
 */
package net.p4p.arms.util;

import net.p4p.arms.core.BaseActivity;

import java.util.concurrent.Callable;

public final class DeferredCallable implements Callable {

    private final BaseActivity session;

    public DeferredCallable(BaseActivity session) {
        this.session = session;
    }

    @Override
    public final Object call() throws Exception {
        return WorkoutCalculator.observeSummaries(session);
    }
}
