/*
 * Listens on the plain interstitial that loadInterstitial loads. It shows the ad as soon as
 * loading finishes unless a workout is playing, and stamps the last-ad time when the ad opens and
 * closes.
 */
package net.p4p.arms.engine.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import net.p4p.arms.main.workouts.details.player.PlayerActivity;

public final class VideoAdListener
extends AdListener {
    VideoAdListener() {
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdManager.setLastAdTime(AdManager.INSTANCE, System.currentTimeMillis());
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // An ad that finishes loading during playback is not shown from here.
        if (!PlayerActivity.isPlaying()) {
            InterstitialAd interstitialAd = AdManager.getInterstitialAd(AdManager.INSTANCE);
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdManager.setLastAdTime(AdManager.INSTANCE, System.currentTimeMillis());
    }
}
