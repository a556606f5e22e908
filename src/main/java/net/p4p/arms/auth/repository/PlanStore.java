package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;
import e.i.a.a.k_2;
import net.p4p.arms.engine.firebase.models.plan.PlanSchedule;

/**
 * Adds nothing to k_2; it only fixes the element type to PlanSchedule.
 */
public class PlanStore extends k_2<PlanSchedule> {

    public PlanStore(d_2<PlanSchedule> options) {
        super(options);
    }
}
