package net.p4p.arms.auth.repository;

import e.i.a.a.d_2;

public class ProgramStoreHolder {

    private static ProgramStore INSTANCE;

    private static ProgramStore create() {
        d_2<Object> opt = new d_2<>(Object.class);
        opt.Eb(true);
        opt.Db(true);
        // Bound to Object.class, so no model class is fixed here; built once on first call.
        opt.e("programs", "user_id");
        return new ProgramStore(opt);
    }

    public static ProgramStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
