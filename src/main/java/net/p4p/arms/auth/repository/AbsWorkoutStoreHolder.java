package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class AbsWorkoutStoreHolder {

    private static AbsWorkoutStore INSTANCE;

    private static AbsWorkoutStore create() {
        d_2<UserWorkout> opt = new d_2<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "1" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.e("user_workouts", "user_id", "1");
        return new AbsWorkoutStore(opt);
    }

    public static AbsWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
