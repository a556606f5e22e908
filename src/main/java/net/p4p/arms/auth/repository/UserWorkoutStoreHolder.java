package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class UserWorkoutStoreHolder {

    private static UserWorkoutStore INSTANCE;

    private static UserWorkoutStore create() {
        d_2<UserWorkout> opt = new d_2<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        // Passes the same first strings as the numbered holders, but no trailing number; keep it
        // that way.
        opt.e("user_workouts", "user_id");
        return new UserWorkoutStore(opt);
    }

    public static UserWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
