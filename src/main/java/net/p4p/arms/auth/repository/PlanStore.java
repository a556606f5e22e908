package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import e.i.a.a.MapStore;
import net.p4p.arms.engine.firebase.models.plan.PlanSchedule;

/**
 * Adds nothing to MapStore; it only fixes the element type to PlanSchedule.
 */
public class PlanStore extends MapStore<PlanSchedule> {

    public PlanStore(StoreOptions<PlanSchedule> options) {
        super(options);
    }
}
