/*
 * Runs when inventory data arrives for a resumed screen. It checks the purchase cache to decide
 * whether the app is unlocked, then reloads the periodic and workout interstitials to match. If
 * the app is still locked and periodic interstitials are on remotely, it also starts the repeating
 * timer. The timer's subscriber is kept on the shared AdLifecycleCallbacks and added to its
 * disposables, so the next pause of a non-player screen stops it.
 */
package net.p4p.arms.engine.ads;

import android.app.Activity;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.service.rx.BaseSubscriber;
import net.p4p.arms.support.AdConfig;

import java.util.Arrays;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

final class ActivityResumeConsumer<T>
implements Consumer<AdConfig> {
    final AdLifecycleCallbacks adLifecycleCallbacks;
    final Activity activity;

    ActivityResumeConsumer(AdLifecycleCallbacks adLifecycleCallbacks, Activity activity) {
        this.adLifecycleCallbacks = adLifecycleCallbacks;
        this.activity = activity;
    }

    @Override
    public final void accept(AdConfig adConfig) {
        // The cast holds because AdLifecycleCallbacks only builds this consumer for BaseActivity
        // screens that are not the player.
        BaseActivity baseActivity = (BaseActivity) this.activity;
        String[] productIds = AdConfig.UNLOCK_PRODUCT_IDS;
        // A copy is passed, so the shared static array itself is never handed to checkSources.
        boolean unlocked = CacheVerifier.checkSources(baseActivity, adConfig, Arrays.copyOf(productIds, productIds.length));
        // Nothing else loads the interstitials: each resume that knows the purchases does.
        AdManager.INSTANCE.loadPeriodicInterstitial(unlocked);
        if (!unlocked && AdManager.INSTANCE.isPeriodicInterstitialAdEnabled()) {
            // A fresh observer replaces any earlier one. If the screen paused in between, the
            // earlier one was already disposed when the disposables were cleared.
            AdLifecycleCallbacks.setSubscriber(this.adLifecycleCallbacks, new InterstitialTimeoutObserver());
            CompositeDisposable disposables = AdLifecycleCallbacks.getDisposables(this.adLifecycleCallbacks);
            BaseSubscriber subscriber = AdLifecycleCallbacks.getSubscriber(this.adLifecycleCallbacks);
            if (subscriber != null) {
                // Adding the subscriber before subscribing ties the subscription to the next
                // pause's clear().
                disposables.add(subscriber);
                Observable<Long> cronJob = AdLifecycleCallbacks.getCronJob(this.adLifecycleCallbacks);
                subscriber = AdLifecycleCallbacks.getSubscriber(this.adLifecycleCallbacks);
                if (subscriber != null) {
                    cronJob.subscribe(subscriber);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
