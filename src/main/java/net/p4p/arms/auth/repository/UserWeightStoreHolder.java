/*
 * Lazily builds one UserWeightStore over Object values at the path user_weights, user_id, and
 * returns the cached instance after the first call.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;

public class UserWeightStoreHolder {

    private static UserWeightStore INSTANCE;

    private static UserWeightStore create() {
        StoreOptions<Object> opt = new StoreOptions<>(Object.class);
        opt.Eb(true);
        opt.Db(true);
        opt.setPath("user_weights", "user_id");
        return new UserWeightStore(opt);
    }

    public static UserWeightStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
