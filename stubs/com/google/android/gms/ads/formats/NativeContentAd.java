/*
 * Stand-in for the AdMob SDK (an ad service, not served): the assets of a content ad.
 */
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Lacks AdMob's getAdvertiser.
 */
public abstract class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {

        void onContentAdLoaded(NativeContentAd contentAd);
    }

    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract NativeAd.Image getLogo();

    public abstract CharSequence getCallToAction();

    public abstract List<NativeAd.Image> getImages();
}
