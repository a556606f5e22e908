/*
 * A layout that inflates a banner ad view into itself and, through BannerAdListener, hides itself
 * when a load fails and shows itself when one succeeds. Callers request an ad with loadAd and
 * release the view with destroy.
 */
package net.p4p.arms.engine.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import net.p4p.seven.R;
import kotlin.jvm.internal.Intrinsics;

public final class AdMobBanner
extends LinearLayout {
    private AdView adView;
    private final String TAG = "AdMobBanner";

    public AdMobBanner(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.init(context);
    }

    public AdMobBanner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        this.init(context);
    }

    /**
     * Lets BannerAdListener log under this banner's tag.
     */
    public static final String getLogTag(AdMobBanner banner) {
        return banner.TAG;
    }

    private final void init(Context context) {
        // Inflating with this banner as root attaches the layout's views as its children.
        View v = AdMobBanner.inflate(context, R.layout.view_admob_banner, this);
        View bannerView = v.findViewById(R.id.banner);
        Intrinsics.checkExpressionValueIsNotNull(bannerView, "v.findViewById(R.id.banner)");
        this.adView = (AdView) bannerView;
        AdView adView = this.adView;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        // The listener keeps a reference to this banner so it can change the banner's visibility
        // on load results.
        adView.setAdListener(new BannerAdListener(this));
    }

    public final void destroy() {
        AdView adView = this.adView;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        adView.destroy();
    }

    public final void loadAd() {
        AdView adView = this.adView;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adView");
            throw null;
        }
        AdRequest.Builder adRequest = new AdRequest.Builder();
        // Sends a new default request on each call.
        adView.loadAd(adRequest.build());
    }
}
