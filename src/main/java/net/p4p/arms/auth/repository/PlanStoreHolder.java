/*
 * Lazily builds one PlanStore typed to PlanSchedule at the path users, user_id, plans, which
 * shares the users, user_id prefix with the plan event and profile stores.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.engine.firebase.models.plan.PlanSchedule;

public class PlanStoreHolder {

    private static PlanStore INSTANCE;

    private static PlanStore create() {
        StoreOptions<PlanSchedule> opt = new StoreOptions<>(PlanSchedule.class);
        opt.Eb(true);
        opt.Db(true);
        opt.setPath("users", "user_id", "plans");
        return new PlanStore(opt);
    }

    public static PlanStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
