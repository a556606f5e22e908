/*
 * Attached to the workout video interstitial. It records the time whenever that ad opens or
 * closes, so the shared delay in AdManager counts from then.
 */
package net.p4p.arms.engine.ads;

import com.google.android.gms.ads.AdListener;

public final class InterstitialTimestampListener
extends AdListener {
    InterstitialTimestampListener() {
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        AdManager.setLastAdTime(AdManager.INSTANCE, System.currentTimeMillis());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AdManager.setLastAdTime(AdManager.INSTANCE, System.currentTimeMillis());
    }
}
