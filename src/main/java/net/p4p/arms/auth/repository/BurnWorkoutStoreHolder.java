/*
 * Builds one BurnWorkoutStore on the first getInstance call, with UserWorkout as its element type
 * and the path user_workouts, user_id, 8, and hands that same store to every later caller.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class BurnWorkoutStoreHolder {

    /**
     * Null until the first getInstance; nothing here clears it, so the store then lasts as long as
     * the class stays loaded.
     */
    private static BurnWorkoutStore INSTANCE;

    private static BurnWorkoutStore create() {
        StoreOptions<UserWorkout> opt = new StoreOptions<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "8" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.setPath("user_workouts", "user_id", "8");
        return new BurnWorkoutStore(opt);
    }

    public static BurnWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
