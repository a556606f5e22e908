/*
 * Stand-in for the AdMob SDK (an ad service, not served): the events of one ad, each doing nothing
 * unless overridden.
 */
package com.google.android.gms.ads;

/**
 * Lacks AdMob's onAdLeftApplication callback.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
