package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class ButtWorkoutStoreHolder {

    private static ButtWorkoutStore INSTANCE;

    private static ButtWorkoutStore create() {
        d_2<UserWorkout> opt = new d_2<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "3" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.e("user_workouts", "user_id", "3");
        return new ButtWorkoutStore(opt);
    }

    public static ButtWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
