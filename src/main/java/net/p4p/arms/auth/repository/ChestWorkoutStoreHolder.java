package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class ChestWorkoutStoreHolder {

    private static ChestWorkoutStore INSTANCE;

    private static ChestWorkoutStore create() {
        d_2<UserWorkout> opt = new d_2<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "2" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.e("user_workouts", "user_id", "2");
        return new ChestWorkoutStore(opt);
    }

    public static ChestWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
