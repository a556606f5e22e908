package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class UserWorkoutStore8Holder {

    private static UserWorkoutStore8 INSTANCE;

    private static UserWorkoutStore8 create() {
        StoreOptions<UserWorkout> opt = new StoreOptions<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "8" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.setPath("user_workouts", "user_id", "8");
        return new UserWorkoutStore8(opt);
    }

    public static UserWorkoutStore8 getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
