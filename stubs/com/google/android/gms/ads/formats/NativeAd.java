/*
 * Stand-in for the AdMob SDK (an ad service, not served): a native ad's assets. AdLoader makes
 * them as placeholders, since no ad server is asked.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    /**
     * Lacks AdMob's getUri and getScale.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
