/*
 * Binds content native ads like the plain content binder, but puts the logo into the
 * native_ad_main_image view, binds no main image, and hides the divider view when showDivider, set
 * once in the constructor, is false.
 */
package net.p4p.arms.engine.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeAdView
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.NativeContentAdView

import com.clockbyte.admobadapter.ContentAdLayoutContext
import net.p4p.seven.R

class ContentAdWithDividerBinder : ContentAdLayoutContext {

    internal val showDivider: Boolean

    internal constructor(showDivider: Boolean, layoutResId: Int) : super(layoutResId) {
        this.showDivider = showDivider
    }

    override fun bind(view: NativeAdView?, item: NativeAd?) {
        // Returns without binding if either argument is null; the casts that follow throw on any
        // other ad or view type.
        if (view == null || item == null) return
        val contentAd = item as NativeContentAd
        val adView = view as NativeContentAdView

        adView.headlineView = (view.findViewById<View>(R.id.native_ad_title) as TextView).apply {
            text = contentAd.headline
        }

        adView.bodyView = (view.findViewById<View>(R.id.native_ad_text) as TextView).apply {
            text = contentAd.body
        }

        adView.logoView = (view.findViewById<View>(R.id.native_ad_main_image) as ImageView).apply {
            // A missing logo leaves the view's earlier drawable.
            if (contentAd.logo != null) {
                setImageDrawable(contentAd.logo.drawable)
            }
        }

        adView.callToActionView = (view.findViewById<View>(R.id.native_ad_call_to_action) as TextView).apply {
            text = contentAd.callToAction
        }

        // The layout must contain R.id.divider; if findViewById returns null, the cast to non-null
        // View throws.
        val div = view.findViewById<View>(R.id.divider) as View
        if (!showDivider) div.visibility = View.GONE

        view.setNativeAd(item)
    }

}
