/*
 * Initializer for the locator's activity log Lazy: invoke fetches the store from Stores, and the
 * Lazy caches it so this runs once per process.
 */
package net.p4p.arms.providers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import net.p4p.arms.auth.repository.ActivityLogStore;
import net.p4p.arms.auth.repository.Stores;

final class ActivityLogsSupplier extends Lambda<ActivityLogStore> implements Function0<ActivityLogStore> {
    public static final ActivityLogsSupplier INSTANCE = new ActivityLogsSupplier();

    ActivityLogsSupplier() {
        super(0);
    }

    @Override
    public final ActivityLogStore invoke() {
        return Stores.activityLogStore();
    }
}
