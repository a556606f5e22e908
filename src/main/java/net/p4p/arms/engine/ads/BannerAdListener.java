/*
 * Makes an AdMobBanner's visibility follow ad loading: gone after a failure, visible after a
 * success. On failure it also logs the error code.
 */
package net.p4p.arms.engine.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public final class BannerAdListener
extends AdListener {
    final AdMobBanner banner;

    BannerAdListener(AdMobBanner adMobBanner) {
        this.banner = adMobBanner;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // GONE also releases the space the banner took in the layout.
        this.banner.setVisibility(View.GONE);
        Log.e(AdMobBanner.getLogTag(this.banner), "ON AD FAILED " + errorCode);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.banner.setVisibility(View.VISIBLE);
    }
}
