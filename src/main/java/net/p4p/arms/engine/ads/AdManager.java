/*
 * Holds the app-wide interstitial objects and the time the last ad opened or closed, all in static
 * fields reached through INSTANCE. initialize starts the ads SDK and registers the lifecycle
 * hooks. Each qualifying resume then calls loadPeriodicInterstitial, which rebuilds the periodic
 * ad and the two workout ads. Whether a load or show goes ahead depends on the remote-config gates
 * inherited from AdRemoteConfig, the delay since lastAdTime and the periodicAdPending flag.
 */
package net.p4p.arms.engine.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import net.p4p.arms.CategoryApp;
import net.p4p.seven.R;
import kotlin.jvm.internal.Intrinsics;

public final class AdManager
extends AdRemoteConfig {
    private static final String TAG = AdManager.class.getSimpleName();
    private static InterstitialAd interstitialAd;
    private static InterstitialAd periodicInterstitialAd;
    /**
     * Set at class load, so before any ad has shown, the delay counts from the class's first use.
     */
    private static long lastAdTime = System.currentTimeMillis();
    private static final AdRequest adRequest;
    private static InterstitialAd videoInterstitialAd;
    /**
     * Set by the timer observer once the delay has passed; reset by InterstitialReloadListener
     * when the periodic ad opens or closes.
     */
    private static boolean periodicAdPending;
    public static final AdManager INSTANCE;

    /**
     * Builds new objects on every call, replacing the old ones along with anything they had
     * loaded. Neither new ad is loaded here.
     */
    private final void initVideoInterstitials(boolean adsDisabled) {
        if (!adsDisabled) {
            interstitialAd = new InterstitialAd(CategoryApp.instance);
            videoInterstitialAd = new InterstitialAd(CategoryApp.instance);
            InterstitialAd ad = interstitialAd;
            if (ad != null) {
                ad.setAdUnitId(CategoryApp.instance.getString(R.string.admob_interstitial));
            }
            if ((ad = videoInterstitialAd) != null) {
                ad.setAdUnitId(CategoryApp.instance.getString(R.string.admob_video_interstitial));
            }
            ad = interstitialAd;
            if (ad != null) {
                // The plain interstitial gets VideoAdListener, which shows it as soon as it loads
                // unless a workout is playing. The video one only records timestamps.
                ad.setAdListener(new VideoAdListener());
                ad = videoInterstitialAd;
                if (ad != null) {
                    ad.setAdListener(new InterstitialTimestampListener());
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public static final InterstitialAd getPeriodicInterstitialAd(AdManager manager) {
        return periodicInterstitialAd;
    }

    public static final void setLastAdTime(AdManager manager, long time) {
        lastAdTime = time;
    }

    public static final InterstitialAd getInterstitialAd(AdManager manager) {
        return interstitialAd;
    }

    public final void initialize(CategoryApp categoryApp) {
        Intrinsics.checkParameterIsNotNull(categoryApp, "categoryApp");
        MobileAds.initialize(categoryApp, categoryApp.getString(R.string.admob_app_id));
        categoryApp.registerActivityLifecycleCallbacks(new AdLifecycleCallbacks());
    }

    public final void setLastAdTime(long time) {
        lastAdTime = time;
    }

    /**
     * Receives the unlock state. When it is true nothing is created, so the fields keep whatever
     * an earlier locked resume set, or stay null.
     */
    public final void loadPeriodicInterstitial(boolean adsDisabled) {
        if (!adsDisabled) {
            periodicInterstitialAd = new InterstitialAd(CategoryApp.instance);
            InterstitialAd ad = periodicInterstitialAd;
            if (ad != null) {
                ad.setAdUnitId(CategoryApp.instance.getString(R.string.admob_interstitial));
                ad = periodicInterstitialAd;
                if (ad != null) {
                    ad.setAdListener(new InterstitialReloadListener());
                    ad = periodicInterstitialAd;
                    if (ad != null) {
                        // Loads right away so showPeriodicInterstitial can find the ad loaded once
                        // the timer marks it pending.
                        ad.loadAd(new AdRequest.Builder().build());
                        this.initVideoInterstitials(adsDisabled);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * The player closing ends a workout: the after-workout video ad shows, if loaded.
     */
    public final void onPlayerDestroyed(boolean adsDisabled) {
        this.showVideoInterstitial(adsDisabled);
    }

    public final void showVideoInterstitial(boolean adsDisabled) {
        if (videoInterstitialAd != null && !adsDisabled && this.isAfterWorkoutVideoAdEnabled()) {
            InterstitialAd ad = videoInterstitialAd;
            if (ad != null) {
                if (ad.isLoaded()) {
                    ad = videoInterstitialAd;
                    if (ad != null) {
                        ad.show();
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void loadInterstitial(boolean adsDisabled) {
        // All four checks must pass. For example, with a remote delay of 60 seconds and the last
        // ad 45 seconds ago, the load is skipped.
        if (interstitialAd != null && !adsDisabled && this.isBeforeWorkoutVideoAdEnabled() && this.isInterstitialTimeoutElapsed()) {
            InterstitialAd ad = interstitialAd;
            if (ad != null) {
                ad.loadAd(adRequest);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void setPeriodicAdPending(boolean pending) {
        periodicAdPending = pending;
    }

    public final boolean isInterstitialTimeoutElapsed() {
        long now = System.currentTimeMillis();
        // The elapsed whole seconds, truncated, must exceed the delay. With a delay of 60, 60999
        // ms gives 60 and fails, while 61000 ms gives 61 and passes. A non-numeric remote value
        // makes parseInt throw.
        boolean elapsed = (now - lastAdTime) / 1000 > this.getVideoAdDelaySeconds();
        return elapsed;
    }

    public final void loadVideoInterstitial() {
        InterstitialAd ad = videoInterstitialAd;
        if (ad != null) {
            ad.loadAd(adRequest);
        }
    }

    public final void showPeriodicInterstitial() {
        InterstitialAd ad;
        // Shows the ad only when the timer has flagged it and loading has finished; the ad's
        // listener then clears the flag.
        if (periodicAdPending && (ad = periodicInterstitialAd) != null) {
            if (ad == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (!ad.isLoaded()) return;
            ad = periodicInterstitialAd;
            if (ad != null) {
                ad.show();
                return;
            }
        }
    }

    private AdManager() {
    }

    static {
        INSTANCE = new AdManager();
        adRequest = new AdRequest.Builder().build();
    }
}
