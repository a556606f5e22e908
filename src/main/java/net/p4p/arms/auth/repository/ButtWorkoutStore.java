/*
 * Gives the UserWorkout map store its own type, so ButtWorkoutStoreHolder can keep one distinct
 * instance; all behavior comes from MapStore and the options passed in.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import e.i.a.a.MapStore;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

/**
 * Adds nothing to MapStore; it only fixes the element type to UserWorkout.
 */
public class ButtWorkoutStore extends MapStore<UserWorkout> {

    public ButtWorkoutStore(StoreOptions<UserWorkout> options) {
        super(options);
    }
}
