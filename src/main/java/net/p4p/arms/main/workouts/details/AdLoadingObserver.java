/*
 * Receives an ad configuration from a reactive stream and decides whether the activity's ad view
 * should load the workout details banner.
 */
package net.p4p.arms.main.workouts.details;

import net.p4p.arms.engine.ads.CacheVerifier;
import net.p4p.arms.util.PlayServicesUtils2;
import net.p4p.arms.service.rx.BaseSubscriber;
import net.p4p.arms.engine.ads.AdManager;
import net.p4p.arms.support.AdConfig;

class AdLoadingObserver extends BaseSubscriber<AdConfig> {

    final WorkoutDetailsActivity activity;

    AdLoadingObserver(WorkoutDetailsActivity workoutDetailsActivity) {
        activity = workoutDetailsActivity;
    }

    @Override
    public void onNext(AdConfig adConfig) {
        boolean z;
        // Short-circuit: checkSources, with the activity as context and NO_ADS as the third
        // argument, is consulted only when isAvailable returns false; z is true when either call
        // returns true.
        if (PlayServicesUtils2.isAvailable() || CacheVerifier.checkSources(activity, adConfig, AdConfig.NO_ADS)) {
            z = true;
        } else {
            z = false;
        }
        // The banner is loaded only when neither check applies
        if (!z && AdManager.INSTANCE.isWorkoutDetailsBannerAdEnabled()) {
            activity.adView.loadAd();
        }
    }
}
