/*
 * Receives each periodic timer tick and marks the periodic interstitial pending once the delay
 * since the last ad has passed; it does not show the ad itself.
 */
package net.p4p.arms.engine.ads;

import net.p4p.arms.service.rx.BaseSubscriber;

public final class InterstitialTimeoutObserver
extends BaseSubscriber<Long> {
    InterstitialTimeoutObserver() {
    }

    @Override
    public void onNext(Long value) {
        this.showVideoAdIfDue(value);
    }

    public void showVideoAdIfDue(long interval) {
        if (AdManager.INSTANCE.isInterstitialTimeoutElapsed()) {
            AdManager.INSTANCE.setPeriodicAdPending(true);
        }
    }
}
