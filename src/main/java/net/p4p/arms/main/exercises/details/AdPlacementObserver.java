/*
 * Subscribes to the service manager's inventory and, on each AdConfig it emits, runs the screen's
 * ad loader when the screen's flag is on and CacheVerifier does not accept a no-ads purchase. The
 * ad is loaded by a Runnable, so the same gate serves banners, which pass a load method, and list
 * ads, which build an AdLoader.
 */
package net.p4p.arms.main.exercises.details;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeContentAd;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.engine.ads.CacheVerifier;
import net.p4p.arms.service.rx.BaseSubscriber;
import net.p4p.arms.support.AdConfig;
import net.p4p.seven.R;

/**
 * Loads a screen's ad once the purchases are known: only while the screen's flag is on, and not
 * for a user whose no-ads purchase the licence check accepts.
 */
public class AdPlacementObserver extends BaseSubscriber<AdConfig> {

    private final BaseActivity<?> activity;
    /**
     * The screen's ad flag, read once when the observer is made; a later change of the flag does
     * not reach this subscription.
     */
    private final boolean enabled;
    private final Runnable loadAd;

    public AdPlacementObserver(BaseActivity<?> activity, boolean enabled, Runnable loadAd) {
        this.activity = activity;
        this.enabled = enabled;
        this.loadAd = loadAd;
    }

    /**
     * Loads a list's native content ad into the list's adapter, as the list's flag and the
     * purchases say.
     */
    public static void loadListAd(BaseActivity<?> activity, boolean enabled, NativeContentAd.OnContentAdLoadedListener adapter) {
        // Builds a content ad loader with the native ad unit id and delivers the ad to the
        // adapter's onContentAdLoaded.
        activity.getServiceManager().observeInventory().subscribe(new AdPlacementObserver(activity, enabled,
                () -> new AdLoader.Builder(activity, activity.getString(R.string.admob_native))
                        .forContentAd(adapter).build().loadAd(new AdRequest.Builder().build())));
    }

    @Override
    public void onNext(AdConfig adConfig) {
        // This runs on every emission, so an inventory that emits again with ads allowed loads
        // another ad.
        if (enabled && !CacheVerifier.checkSources(activity, adConfig, AdConfig.NO_ADS)) {
            loadAd.run();
        }
    }
}
