/*
 * Lazily builds one ActivityLogStore over Object values at the path activity_logs, user_id, and
 * returns that cached instance on each later call.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;

public class ActivityLogStoreHolder {

    private static ActivityLogStore INSTANCE;

    private static ActivityLogStore create() {
        StoreOptions<Object> opt = new StoreOptions<>(Object.class);
        opt.Eb(true);
        opt.Db(true);
        opt.setPath("activity_logs", "user_id");
        return new ActivityLogStore(opt);
    }

    public static ActivityLogStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
