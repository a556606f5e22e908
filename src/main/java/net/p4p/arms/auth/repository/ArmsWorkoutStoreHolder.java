/*
 * Builds one ArmsWorkoutStore on the first getInstance call, with UserWorkout as its element type
 * and the path user_workouts, user_id, 6, and hands that same store to every later caller.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class ArmsWorkoutStoreHolder {

    /**
     * Null until the first getInstance; nothing here clears it, so the store then lasts as long as
     * the class stays loaded.
     */
    private static ArmsWorkoutStore INSTANCE;

    private static ArmsWorkoutStore create() {
        StoreOptions<UserWorkout> opt = new StoreOptions<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "6" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.setPath("user_workouts", "user_id", "6");
        return new ArmsWorkoutStore(opt);
    }

    public static ArmsWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
