/*
 * Logs the unlocked state to analytics at most once per process, on the first screen that calls
 * track.
 */
package net.p4p.arms.engine.ads;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.service.rx.ServiceManager;
import kotlin.jvm.internal.Intrinsics;

public final class UnlockTracker {
    private static boolean unlockLogged;
    public static final UnlockTracker INSTANCE = new UnlockTracker();

    private UnlockTracker() {
    }

    public final void track(BaseActivity<?> context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (!unlockLogged) {
            new ServiceManager(context).observeInventory().subscribe(new UnlockedAnalyticsConsumer(context));
            // Set right after subscribing, so later calls are skipped even before the inventory
            // result arrives.
            unlockLogged = true;
        }
    }
}
