/*
 * Zero-argument function the locator wraps in lazy(); invoke fetches the scheduled workout store
 * from Stores, and the Lazy caches it so later calls skip Stores.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.auth.repository.ScheduledWorkoutStore;
import net.p4p.arms.auth.repository.Stores;

final class ScheduledWorkoutsSupplier extends Lambda<ScheduledWorkoutStore> implements Function0<ScheduledWorkoutStore> {
    public static final ScheduledWorkoutsSupplier INSTANCE = new ScheduledWorkoutsSupplier();

    ScheduledWorkoutsSupplier() {
        super(0);
    }

    @Override
    public final ScheduledWorkoutStore invoke() {
        return Stores.scheduledWorkoutStore();
    }
}
