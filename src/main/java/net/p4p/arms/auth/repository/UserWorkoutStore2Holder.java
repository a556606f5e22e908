package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class UserWorkoutStore2Holder {

    private static UserWorkoutStore2 INSTANCE;

    private static UserWorkoutStore2 create() {
        StoreOptions<UserWorkout> opt = new StoreOptions<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "2" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.setPath("user_workouts", "user_id", "2");
        return new UserWorkoutStore2(opt);
    }

    public static UserWorkoutStore2 getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
