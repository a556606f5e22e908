package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;

public class UserWeightStoreHolder {

    private static UserWeightStore INSTANCE;

    private static UserWeightStore create() {
        d_2<Object> opt = new d_2<>(Object.class);
        opt.Eb(true);
        opt.Db(true);
        // Bound to Object.class, so no model class is fixed here; built once on first call.
        opt.e("user_weights", "user_id");
        return new UserWeightStore(opt);
    }

    public static UserWeightStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
