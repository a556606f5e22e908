package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class LegsWorkoutStoreHolder {

    private static LegsWorkoutStore INSTANCE;

    private static LegsWorkoutStore create() {
        d_2<UserWorkout> opt = new d_2<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // The trailing "4" is the only difference from the other numbered workout holders; keep
        // each one distinct.
        opt.e("user_workouts", "user_id", "4");
        return new LegsWorkoutStore(opt);
    }

    public static LegsWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
