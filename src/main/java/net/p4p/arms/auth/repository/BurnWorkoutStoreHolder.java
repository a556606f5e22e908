package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class BurnWorkoutStoreHolder {

    private static BurnWorkoutStore INSTANCE;

    private static BurnWorkoutStore create() {
        d_2<UserWorkout> opt = new d_2<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "8" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.e("user_workouts", "user_id", "8");
        return new BurnWorkoutStore(opt);
    }

    public static BurnWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
