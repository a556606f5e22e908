/*
 * Initializer for the locator's security Lazy: invoke returns PurchaseStoreHolder.getInstance()
 * typed only as Repository, and the Lazy keeps that first result.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.auth.repository.PurchaseStoreHolder;
import net.p4p.arms.auth.repository.Repository;

final class SecurityRepositorySupplier extends Lambda<Repository> implements Function0<Repository> {
    public static final SecurityRepositorySupplier INSTANCE = new SecurityRepositorySupplier();

    SecurityRepositorySupplier() {
        super(0);
    }

    @Override
    public final Repository invoke() {
        return PurchaseStoreHolder.getInstance();
    }
}
