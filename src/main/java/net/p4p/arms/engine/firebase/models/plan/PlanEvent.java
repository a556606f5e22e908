/*
 * A serializable record of one planned workout day. The day is held as a millisecond long, so it
 * is copied in from and out to Date values.
 */
package net.p4p.arms.engine.firebase.models.plan;

import java.io.Serializable;
import java.util.Date;

import net.p4p.arms.core.Flavor;

/**
 * One planned workout on one day, as the user's event store keeps it: the workout of an app, the
 * key of the plan schedule it belongs to, its day and whether it was done.
 */
public class PlanEvent implements Serializable {

    private String planID;
    private Flavor appID;
    private long workoutID;
    /** The day, in milliseconds. */
    private long date;
    private boolean done;

    public PlanEvent() {
    }

    public PlanEvent(String planID, Flavor appID, long workoutID, Date date) {
        this.planID = planID;
        this.appID = appID;
        this.workoutID = workoutID;
        // A null date throws NullPointerException here. Neither constructor sets done, so a new
        // event starts as false.
        this.date = date.getTime();
    }

    public String getPlanID() {
        return planID;
    }

    public Flavor getAppID() {
        return appID;
    }

    public long getWorkoutID() {
        return workoutID;
    }

    public Date getDate() {
        // Returns a new Date on each call, so changing it leaves the event unchanged.
        return new Date(date);
    }

    public boolean isDone() {
        return done;
    }
}
