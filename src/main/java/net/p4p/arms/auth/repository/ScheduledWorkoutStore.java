package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;
import e.i.a.a.k_2;

/**
 * Adds nothing to k_2; the element type is left as Object.
 */
public class ScheduledWorkoutStore extends k_2<Object> {

    public ScheduledWorkoutStore(d_2<Object> options) {
        super(options);
    }
}
