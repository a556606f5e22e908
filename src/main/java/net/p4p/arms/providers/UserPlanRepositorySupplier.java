/*
 * Zero-argument function the locator wraps in lazy(); invoke fetches the plan store from Stores,
 * and the Lazy reuses that first result.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.auth.repository.PlanStore;
import net.p4p.arms.auth.repository.Stores;

final class UserPlanRepositorySupplier extends Lambda<PlanStore> implements Function0<PlanStore> {
    public static final UserPlanRepositorySupplier INSTANCE = new UserPlanRepositorySupplier();

    UserPlanRepositorySupplier() {
        super(0);
    }

    @Override
    public final PlanStore invoke() {
        return Stores.planStore();
    }
}
