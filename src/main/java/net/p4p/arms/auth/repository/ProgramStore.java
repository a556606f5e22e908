package net.p4p.arms.auth.repository;

import e.i.a.a.StoreOptions;
import e.i.a.a.MapStore;

/**
 * Adds nothing to MapStore; the element type is left as Object.
 */
public class ProgramStore extends MapStore<Object> {

    public ProgramStore(StoreOptions<Object> options) {
        super(options);
    }
}
