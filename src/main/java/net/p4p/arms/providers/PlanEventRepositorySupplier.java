/*
 * Initializer for the locator's plan event Lazy: invoke returns
 * PlanEventStoreHolder.getInstance(), and the Lazy keeps that first result for every later
 * getPlanEventRepository call.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.auth.repository.PlanEventStore;
import net.p4p.arms.auth.repository.PlanEventStoreHolder;

final class PlanEventRepositorySupplier extends Lambda<PlanEventStore> implements Function0<PlanEventStore> {
    public static final PlanEventRepositorySupplier INSTANCE = new PlanEventRepositorySupplier();

    PlanEventRepositorySupplier() {
        super(0);
    }

    @Override
    public final PlanEventStore invoke() {
        return PlanEventStoreHolder.getInstance();
    }
}
