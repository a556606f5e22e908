/*
 * Stand-in for the AdMob SDK (an ad service, not served): the assets of an app install ad.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Lacks AdMob's getStarRating, getStore and getPrice.
 */
public abstract class NativeAppInstallAd extends NativeAd {

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract NativeAd.Image getIcon();

    public abstract CharSequence getCallToAction();

    public abstract List<NativeAd.Image> getImages();
}
