/*
 * Lazily builds one UserWorkoutStore typed to UserWorkout at the path user_workouts, user_id;
 * Stores.userWorkoutStore() returns it, while the Flavor overload picks other stores.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class UserWorkoutStoreHolder {

    private static UserWorkoutStore INSTANCE;

    private static UserWorkoutStore create() {
        StoreOptions<UserWorkout> opt = new StoreOptions<>(UserWorkout.class);
        opt.Eb(true);
        opt.Db(true);
        opt.setPath("user_workouts", "user_id");
        return new UserWorkoutStore(opt);
    }

    public static UserWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
