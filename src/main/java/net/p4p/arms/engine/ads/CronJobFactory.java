/*
 * Builds the periodic-interstitial timer that AdLifecycleCallbacks creates lazily. It ticks every
 * periodic delay in seconds and delivers the ticks on the main thread.
 */
package net.p4p.arms.engine.ads;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

final class CronJobFactory
extends Lambda<Observable<Long>>
implements Function0<Observable<Long>> {
    public static final CronJobFactory INSTANCE = new CronJobFactory();

    CronJobFactory() {
        super(0);
    }

    @Override
    public final Observable<Long> invoke() {
        Observable<Long> timer;
        if (AdManager.INSTANCE.getInterstitialTimeoutSinceLaunch() > 0) {
            // With a launch timeout of 30 and a periodic delay of 300, ticks come 30, then 330,
            // 630 and so on seconds after subscribing. concat starts the second interval only
            // after the first emits once and completes.
            Observable<Long> first = Observable.interval(AdManager.INSTANCE.getInterstitialTimeoutSinceLaunch(), TimeUnit.SECONDS).take(1L);
            Observable<Long> other = Observable.interval(AdManager.INSTANCE.getPeriodicInterstitialDelay(), TimeUnit.SECONDS);
            timer = Observable.concat(first, other);
        } else {
            timer = Observable.interval(AdManager.INSTANCE.getPeriodicInterstitialDelay(), TimeUnit.SECONDS);
        }
        return timer.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
