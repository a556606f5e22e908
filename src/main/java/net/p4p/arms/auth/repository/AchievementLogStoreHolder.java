/*
 * Lazily builds one AchievementLogStore over Object values at the path achievement_logs, user_id,
 * and hands the same instance to every caller.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;

public class AchievementLogStoreHolder {

    private static AchievementLogStore INSTANCE;

    private static AchievementLogStore create() {
        StoreOptions<Object> opt = new StoreOptions<>(Object.class);
        opt.Eb(true);
        opt.Db(true);
        opt.setPath("achievement_logs", "user_id");
        return new AchievementLogStore(opt);
    }

    public static AchievementLogStore getInstance() {
        // INSTANCE is null only before the first call.
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
