/*
 * Zero-argument function the locator wraps in lazy(); invoke fetches the program store from
 * Stores, and the Lazy reuses that first result.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.auth.repository.ProgramStore;
import net.p4p.arms.auth.repository.Stores;

final class ProgramsRepositorySupplier extends Lambda<ProgramStore> implements Function0<ProgramStore> {
    public static final ProgramsRepositorySupplier INSTANCE = new ProgramsRepositorySupplier();

    ProgramsRepositorySupplier() {
        super(0);
    }

    @Override
    public final ProgramStore invoke() {
        return Stores.programStore();
    }
}
