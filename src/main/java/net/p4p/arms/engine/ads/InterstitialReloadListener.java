/*
 * Listens on the periodic interstitial. When it opens or closes, this stamps the last-ad time,
 * starts loading the next periodic ad and clears the pending flag, so the timer must flag the ad
 * again before it shows.
 */
package net.p4p.arms.engine.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialReloadListener
extends AdListener {
    InterstitialReloadListener() {
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // Stamping on close as well as on open restarts the delay from the end of the ad, so time
        // spent viewing it does not count toward the delay.
        AdManager.INSTANCE.setLastAdTime(System.currentTimeMillis());
        InterstitialAd periodicInterstitialAd = AdManager.getPeriodicInterstitialAd(AdManager.INSTANCE);
        if (periodicInterstitialAd != null) {
            periodicInterstitialAd.loadAd(new AdRequest.Builder().build());
            AdManager.INSTANCE.setPeriodicAdPending(false);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdManager.INSTANCE.setLastAdTime(System.currentTimeMillis());
        InterstitialAd periodicInterstitialAd = AdManager.getPeriodicInterstitialAd(AdManager.INSTANCE);
        if (periodicInterstitialAd != null) {
            periodicInterstitialAd.loadAd(new AdRequest.Builder().build());
            AdManager.INSTANCE.setPeriodicAdPending(false);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
