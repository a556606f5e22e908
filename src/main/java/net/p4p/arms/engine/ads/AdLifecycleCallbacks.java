/*
 * Hooks the ad logic into every activity's lifecycle, but acts only on BaseActivity screens other
 * than the player. On resume it has the unlocked state logged once and subscribes an
 * ActivityResumeConsumer to the inventory stream. That consumer reads and writes this object's
 * subscriber, disposables and timer through the static accessors. On pause the disposables are
 * cleared, which stops the periodic-ad timer until a later resume starts a new one.
 */
package net.p4p.arms.engine.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.main.workouts.details.player.PlayerActivity;
import net.p4p.arms.service.rx.BaseSubscriber;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import io.reactivex.Observable;

public final class AdLifecycleCallbacks
implements Application.ActivityLifecycleCallbacks {
    static final KProperty[] $$delegatedProperties;
    /**
     * Null until a resume finds the app locked with periodic ads on; each such resume replaces it.
     */
    private BaseSubscriber<Long> subscriber;
    private final String TAG = AdLifecycleCallbacks.class.getSimpleName();
    /**
     * Cleared rather than disposed on pause, so the composite can still take the subscription
     * added after the next resume.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built on first use, so the delays are read from remote config at that moment and stay fixed
     * for this object's life. Each resume subscribes anew to the same Observable, and each
     * subscription runs its own intervals from zero.
     */
    private final Lazy cronJob = LazyKt.lazy(CronJobFactory.INSTANCE);

    static {
        PropertyReference1Impl cronJobProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdLifecycleCallbacks.class), "cronJob", "getCronJob()Lio/reactivex/Observable;");
        Reflection.property1(cronJobProperty);
        $$delegatedProperties = new KProperty[]{cronJobProperty};
    }

    @SuppressWarnings("unchecked")
    private final Observable<Long> getCronJob() {
        Lazy lazy = this.cronJob;
        KProperty property = $$delegatedProperties[0];
        return (Observable<Long>) lazy.getValue();
    }

    public static final CompositeDisposable getDisposables(AdLifecycleCallbacks callbacks) {
        return callbacks.disposables;
    }

    public static final void setSubscriber(AdLifecycleCallbacks callbacks, BaseSubscriber<Long> subscriber) {
        callbacks.subscriber = subscriber;
    }

    public static final Observable<Long> getCronJob(AdLifecycleCallbacks callbacks) {
        return callbacks.getCronJob();
    }

    public static final BaseSubscriber<Long> getSubscriber(AdLifecycleCallbacks callbacks) {
        return callbacks.subscriber;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Only non-player BaseActivity screens clear the timer subscription; pausing any other
        // activity leaves it running.
        if (activity instanceof BaseActivity && !(activity instanceof PlayerActivity)) {
            this.disposables.clear();
        }
    }

    @SuppressLint(value={"CheckResult"})
    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // Uses the same screen filter as the pause handler, so starting and stopping the timer
        // stay paired.
        if (!(!(activity instanceof BaseActivity) || activity instanceof PlayerActivity)) {
            UnlockTracker.INSTANCE.track((BaseActivity<?>) activity);
            ((BaseActivity) activity).getServiceManager().observeInventory().subscribe(new ActivityResumeConsumer(this, activity));
            return;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
    }
}
