/*
 * Zero-argument function the locator wraps in lazy(); invoke fetches the user weight store from
 * Stores, and the Lazy caches it for all later calls.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.auth.repository.UserWeightStore;

final class UserWeightsRepositorySupplier extends Lambda<UserWeightStore> implements Function0<UserWeightStore> {
    public static final UserWeightsRepositorySupplier INSTANCE = new UserWeightsRepositorySupplier();

    UserWeightsRepositorySupplier() {
        super(0);
    }

    @Override
    public final UserWeightStore invoke() {
        return Stores.userWeightStore();
    }
}
