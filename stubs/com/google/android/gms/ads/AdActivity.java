/*
 * Stand-in for the AdMob SDK (an ad service, not served): the full screen of an interstitial, a
 * plain placeholder. Leaving it closes the ad.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdActivity extends Activity {

    static InterstitialAd showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows only the text "Ad"; AdMob's activity renders the loaded creative.
        TextView placeholder = new TextView(this);
        placeholder.setText("Ad");
        setContentView(placeholder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InterstitialAd ad = showing;
        showing = null;
        if (ad != null) {
            ad.onClosed();
        }
    }
}
