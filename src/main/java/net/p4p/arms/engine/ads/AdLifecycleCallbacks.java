package net.p4p.arms.engine.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.main.workouts.details.player.PlayerActivity;
import net.p4p.arms.service.rx.BaseSubscriber;

/**
 * Ties the periodic ad timer to the foreground BaseActivity. Only pause and resume do any work.
 */
public final class AdLifecycleCallbacks
implements Application.ActivityLifecycleCallbacks {
    static final h.f.g_2[] $$delegatedProperties;
    private BaseSubscriber<Long> subscriber;
    private final String TAG = AdLifecycleCallbacks.class.getSimpleName();
    private final f.c.b.a_2 disposables = new f.c.b.a_2();
    private final h.f_2 cronJob = h.g_2.a(CronJobFactory.INSTANCE);

    static {
        h.d.b.j_2 cronJobProperty = new h.d.b.j_2(h.d.b.l_2.Q(AdLifecycleCallbacks.class), "cronJob", "getCronJob()Lio/reactivex/Observable;");
        h.d.b.l_2.a(cronJobProperty);
        $$delegatedProperties = new h.f.g_2[]{cronJobProperty};
    }

    @SuppressWarnings("unchecked")
    private final f.c.o<Long> getCronJob() {
        h.f_2 lazy = this.cronJob;
        h.f.g_2 property = $$delegatedProperties[0];
        return (f.c.o<Long>) lazy.getValue();
    }

    public static final f.c.b.a_2 access$getDisposables$p(AdLifecycleCallbacks callbacks) {
        return callbacks.disposables;
    }

    public static final void access$setSubscriber$p(AdLifecycleCallbacks callbacks, BaseSubscriber<Long> subscriber) {
        callbacks.subscriber = subscriber;
    }

    public static final f.c.o<Long> access$getCronJob(AdLifecycleCallbacks callbacks) {
        return callbacks.getCronJob();
    }

    public static final BaseSubscriber<Long> access$getSubscriber$p(AdLifecycleCallbacks callbacks) {
        return callbacks.subscriber;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        h.d.b.g_2.j(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        h.d.b.g_2.j(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        h.d.b.g_2.j(activity, "activity");
        // PlayerActivity is excluded here and on resume, so its own pause neither stops nor
        // restarts the timer. Any other BaseActivity pause drops every subscription held in
        // disposables.
        if (activity instanceof BaseActivity && !(activity instanceof PlayerActivity)) {
            this.disposables.clear();
        }
    }

    @SuppressLint(value={"CheckResult"})
    @Override
    public void onActivityResumed(Activity activity) {
        h.d.b.g_2.j(activity, "activity");
        // Reads as: a BaseActivity that is not a PlayerActivity. The timer starts only once the
        // inventory result arrives.
        if (!(!(activity instanceof BaseActivity) || activity instanceof PlayerActivity)) {
            ((BaseActivity) activity).getServiceManager().observeInventory().a(new ActivityResumeConsumer(this, activity));
            return;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        h.d.b.g_2.j(activity, "activity");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        h.d.b.g_2.j(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        h.d.b.g_2.j(activity, "activity");
    }
}
