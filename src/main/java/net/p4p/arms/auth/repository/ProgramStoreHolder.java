/*
 * Lazily builds one ProgramStore over Object values at the path programs, user_id, and returns
 * that same instance on every call.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;

public class ProgramStoreHolder {

    private static ProgramStore INSTANCE;

    private static ProgramStore create() {
        StoreOptions<Object> opt = new StoreOptions<>(Object.class);
        opt.Eb(true);
        opt.Db(true);
        opt.setPath("programs", "user_id");
        return new ProgramStore(opt);
    }

    public static ProgramStore getInstance() {
        if (INSTANCE == null) INSTANCE = create();
        return INSTANCE;
    }
}
