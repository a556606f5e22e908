/*
 * Stand-in for the native ad adapter of AdMob (an ad service library, not served; names as the
 * code gives them): how an app install ad is laid out, the layout's id and the binding of the ad
 * into it, as each binder gives them.
 */
package e.c.a;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;

public abstract class m_2 {

    protected final int layoutId;

    protected m_2(int layoutId) {
        this.layoutId = layoutId;
    }

    public abstract void a(NativeAdView view, NativeAd ad);
}
