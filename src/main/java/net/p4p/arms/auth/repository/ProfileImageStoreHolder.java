/*
 * Lazily builds one ProfileImageStore typed to AdCacheValue at the path users, user_id; creating
 * it also registers its auth listener, so that happens on the first getInstance call.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import net.p4p.arms.common.auth.model.user.AdCacheValue;

public class ProfileImageStoreHolder {

    private static ProfileImageStore INSTANCE;

    private static ProfileImageStore create() {
        StoreOptions<AdCacheValue> opt = new StoreOptions<>(AdCacheValue.class);
        opt.Eb(true);
        opt.Db(true);
        opt.setPath("users", "user_id");
        return new ProfileImageStore(opt);
    }

    public static ProfileImageStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
