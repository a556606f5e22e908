package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import e.i.a.a.MapStore;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

/**
 * Adds nothing to MapStore; it only fixes the element type to UserWorkout.
 */
public class UserWorkoutStore extends MapStore<UserWorkout> {

    public UserWorkoutStore(StoreOptions<UserWorkout> options) {
        super(options);
    }
}
