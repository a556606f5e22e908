package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class UserWorkoutStore4Holder {

    private static UserWorkoutStore4 INSTANCE;

    private static UserWorkoutStore4 create() {
        StoreOptions<UserWorkout> opt = new StoreOptions<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "4" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.setPath("user_workouts", "user_id", "4");
        return new UserWorkoutStore4(opt);
    }

    public static UserWorkoutStore4 getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
