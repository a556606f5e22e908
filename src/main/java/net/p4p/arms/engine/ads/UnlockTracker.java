package net.p4p.arms.engine.ads;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.service.rx.ServiceManager;

public final class UnlockTracker {
    private static boolean unlockLogged;
    public static final UnlockTracker INSTANCE = new UnlockTracker();

    private UnlockTracker() {
    }

    public final void track(BaseActivity<?> context) {
        h.d.b.g_2.j(context, "context");
        // The flag is set right after subscribing, before any result. Only the first call per
        // process checks purchases, whether or not the app turns out unlocked.
        if (!unlockLogged) {
            new ServiceManager(context).observeInventory().a(new UnlockedAnalyticsConsumer(context));
            unlockLogged = true;
        }
    }
}
