/*
 * Lazily builds one PlanEventStore typed to PlanEvent at the path users, user_id, events; the
 * constructor is protected, which this same-package holder can still call.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;

public class PlanEventStoreHolder {

    private static PlanEventStore INSTANCE;

    private static PlanEventStore create() {
        StoreOptions<PlanEvent> opt = new StoreOptions<>(PlanEvent.class);
        opt.Eb(true);
        opt.Db(true);
        opt.setPath("users", "user_id", "events");
        return new PlanEventStore(opt);
    }

    public static PlanEventStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
