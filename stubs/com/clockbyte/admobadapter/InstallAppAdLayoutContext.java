/*
 * Stand-in for admobadapter, the native ad adapter of AdMob (an ad service library, not served):
 * how an app install ad is laid out, the layout's id and the binding of the ad into it, as each
 * binder gives them.
 */
package com.clockbyte.admobadapter;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;

public abstract class InstallAppAdLayoutContext {

    protected final int layoutId;

    protected InstallAppAdLayoutContext(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void bind(NativeAdView view, NativeAd ad);
}
