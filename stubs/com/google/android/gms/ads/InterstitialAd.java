/*
 * Stand-in for the AdMob SDK (an ad service, not served): an interstitial loads at once as a
 * placeholder, without a request to any ad server. Shown, it stays open until closed by
 * AdActivity, the placeholder screen.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Loaded at once, and the unit id is never read; AdMob's isLoaded stays false until its
        // request completes.
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Opens the placeholder screen; an ad shows once per load.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        AdActivity.showing = this;
        context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    void onClosed() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
