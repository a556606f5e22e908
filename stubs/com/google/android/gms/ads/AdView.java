/*
 * Stand-in for the AdMob SDK (an ad service, not served): a banner loads at once as a plain
 * placeholder view, without a request to any ad server.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills at once with the text "Ad" and calls onAdLoaded before returning; AdMob's banner loads
     * asynchronously.
     */
    public void loadAd(AdRequest request) {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        addView(placeholder);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
