/*
 * A plain record of a catalog plan id and an active flag. The empty constructor leaves the id at 0
 * and the flag false.
 */
package net.p4p.arms.engine.firebase.models.plan;

/**
 * A plan the user started, as the user's plan store keeps it: the catalog's plan and whether it
 * still runs.
 */
public class PlanSchedule {

    private int p4pPlanID;
    private boolean active;

    public PlanSchedule() {
    }

    public PlanSchedule(int p4pPlanID, boolean active) {
        this.p4pPlanID = p4pPlanID;
        this.active = active;
    }

    public int getP4pPlanID() {
        return p4pPlanID;
    }

    public boolean isActive() {
        return active;
    }
}
