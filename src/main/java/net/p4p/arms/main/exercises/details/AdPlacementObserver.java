package net.p4p.arms.main.exercises.details;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.engine.ads.CacheVerifier;
import net.p4p.arms.service.rx.BaseSubscriber;
import net.p4p.arms.support.AdConfig;

/**
 * Loads a screen's ad once the purchases are known: only while the screen's flag is on, and not
 * for a user whose no-ads purchase the licence check accepts.
 */
public class AdPlacementObserver extends BaseSubscriber<AdConfig> {

    private final BaseActivity<?> activity;
    private final boolean enabled;
    private final Runnable loadAd;

    public AdPlacementObserver(BaseActivity<?> activity, boolean enabled, Runnable loadAd) {
        this.activity = activity;
        this.enabled = enabled;
        this.loadAd = loadAd;
    }

    @Override
    public void onNext(AdConfig adConfig) {
        if (enabled && !CacheVerifier.checkSources(activity, adConfig, AdConfig.NO_ADS)) {
            loadAd.run();
        }
    }
}
