/*
 * Stand-in for admobadapter, the native ad adapter of AdMob (an ad service library, not served):
 * how a content ad is laid out, the layout's id and the binding of the ad into it, as each binder
 * gives them.
 */
package com.clockbyte.admobadapter;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;

public abstract class ContentAdLayoutContext {

    protected final int layoutId;

    protected ContentAdLayoutContext(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void bind(NativeAdView view, NativeAd ad);
}
