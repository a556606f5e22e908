/*
 * Fills an app-install native ad layout from an AdMob ad for the clockbyte adapter, whose layout
 * context uses the layout resource ID given to the constructor. bind finds each asset view by ID,
 * sets its content, registers it on the NativeAppInstallAdView, and attaches the ad last.
 */
package net.p4p.arms.engine.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.formats.NativeAd
import com.google.android.gms.ads.formats.NativeAdView
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeAppInstallAdView

import com.clockbyte.admobadapter.InstallAppAdLayoutContext
import net.p4p.seven.R

class AppInstallAdBinder : InstallAppAdLayoutContext {

    internal constructor(layoutResId: Int) : super(layoutResId)

    override fun bind(view: NativeAdView?, item: NativeAd?) {
        // A null view or ad leaves the layout untouched; otherwise both must be the app-install
        // types, or the casts throw ClassCastException.
        if (view == null || item == null) return
        val appInstallAd = item as NativeAppInstallAd
        val adView = view as NativeAppInstallAdView

        adView.headlineView = (view.findViewById<View>(R.id.native_ad_title) as TextView).apply {
            text = appInstallAd.headline
        }

        adView.bodyView = (view.findViewById<View>(R.id.native_ad_text) as TextView).apply {
            text = appInstallAd.body
        }

        adView.iconView = (view.findViewById<View>(R.id.native_ad_icon) as ImageView).apply {
            // With no icon, the ImageView keeps whatever drawable it already held.
            if (appInstallAd.icon != null) {
                setImageDrawable(appInstallAd.icon.drawable)
            }
        }

        adView.callToActionView = (view.findViewById<View>(R.id.native_ad_call_to_action) as TextView).apply {
            text = appInstallAd.callToAction
        }

        adView.imageView = (view.findViewById<View>(R.id.native_ad_main_image) as ImageView).apply {
            // Only the first image is shown, so three images show just images[0]; a null or empty
            // list sets GONE so the view takes no space.
            if(appInstallAd.images != null && appInstallAd.images.size > 0) {
                val img = appInstallAd.images[0]
                setImageDrawable(img.drawable)
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Called after every asset view is assigned, so the ad is attached with them already
        // registered.
        view.setNativeAd(item)
    }

}
