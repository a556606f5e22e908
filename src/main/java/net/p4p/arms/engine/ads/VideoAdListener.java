package net.p4p.arms.engine.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Set on interstitialAd, not videoInterstitialAd. It shows the ad as soon as it loads.
 */
public final class VideoAdListener
extends AdListener {
    VideoAdListener() {
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdManager.access$setLastAdTime$p(AdManager.INSTANCE, System.currentTimeMillis());
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // While the player is playing, a loaded ad is not shown by this listener.
        if (!isPlayerPlaying()) {
            InterstitialAd interstitialAd = AdManager.access$interstitialAd$p(AdManager.INSTANCE);
            if (interstitialAd != null) {
                interstitialAd.show();
            }
        }
    }

    /**
     * PlayerActivity.isPlaying(), read by name until the player joins the build.
     */
    private static boolean isPlayerPlaying() {
        try {
            return (Boolean) Class.forName(AdLifecycleCallbacks.PLAYER_ACTIVITY).getMethod("isPlaying").invoke(null);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdManager.access$setLastAdTime$p(AdManager.INSTANCE, System.currentTimeMillis());
    }
}
