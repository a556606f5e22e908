package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;
import e.i.a.a.k_2;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

/**
 * Adds nothing to k_2; it only fixes the element type to UserWorkout.
 */
public class SevenWorkoutStore extends k_2<UserWorkout> {

    public SevenWorkoutStore(d_2<UserWorkout> options) {
        super(options);
    }
}
