/*
 * Lazily builds one AbsWorkoutStore for the user_workouts path and returns that same instance on
 * later calls.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class AbsWorkoutStoreHolder {

    private static AbsWorkoutStore INSTANCE;

    /**
     * All options are set before the store is constructed, since the store is built from them.
     */
    private static AbsWorkoutStore create() {
        StoreOptions<UserWorkout> opt = new StoreOptions<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "1" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.setPath("user_workouts", "user_id", "1");
        return new AbsWorkoutStore(opt);
    }

    public static AbsWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
