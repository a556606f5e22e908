/*
 * Lazily builds one ScheduledWorkoutStore over Object values at the path scheduled_workouts,
 * user_id, configured like the other holders, with Eb and Db both true.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;

public class ScheduledWorkoutStoreHolder {

    private static ScheduledWorkoutStore INSTANCE;

    private static ScheduledWorkoutStore create() {
        StoreOptions<Object> opt = new StoreOptions<>(Object.class);
        opt.Eb(true);
        opt.Db(true);
        opt.setPath("scheduled_workouts", "user_id");
        return new ScheduledWorkoutStore(opt);
    }

    public static ScheduledWorkoutStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
