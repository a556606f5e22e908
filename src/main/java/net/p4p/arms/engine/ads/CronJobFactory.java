package net.p4p.arms.engine.ads;

import java.util.concurrent.TimeUnit;

/**
 * Builds the tick source for periodic interstitials. All delays are remote config values in
 * seconds.
 */
final class CronJobFactory
extends h.d.b.h_2<f.c.o<Long>>
implements h.d.a.a_2<f.c.o<Long>> {
    public static final CronJobFactory INSTANCE = new CronJobFactory();

    CronJobFactory() {
        super(0);
    }

    @Override
    public final f.c.o<Long> invoke() {
        f.c.o<Long> timer;
        // A zero or negative launch timeout skips the first delay and uses only the periodic
        // delay.
        if (AdManager.INSTANCE.getInterstitialTimeoutSinceLaunch() > 0) {
            f.c.o<Long> first = f.c.o.b(AdManager.INSTANCE.getInterstitialTimeoutSinceLaunch(), TimeUnit.SECONDS).rb(1L);
            f.c.o<Long> other = f.c.o.b(AdManager.INSTANCE.getPeriodicInterstitialDelay(), TimeUnit.SECONDS);
            timer = f.c.o.a(first, other);
        } else {
            timer = f.c.o.b(AdManager.INSTANCE.getPeriodicInterstitialDelay(), TimeUnit.SECONDS);
        }
        return timer.a(f.c.a.b.b_2.LN()).b(f.c.a.b.b_2.LN());
    }
}
