/*
 * Stand-in for the AdMob SDK (an ad service, not served): a native content ad loads at once as a
 * plain placeholder ("Ad", with no text, logo or image), without a request to any ad server.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;
import java.util.List;

public class AdLoader {

    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;

    private AdLoader(NativeContentAd.OnContentAdLoadedListener contentAdListener) {
        this.contentAdListener = contentAdListener;
    }

    public void loadAd(AdRequest request) {
        if (contentAdListener != null) {
            // Runs before loadAd returns and never fails; AdMob calls back later, after a network
            // request, and can fail.
            contentAdListener.onContentAdLoaded(new PlaceholderContentAd());
        }
    }

    public static class Builder {

        private NativeContentAd.OnContentAdLoadedListener contentAdListener;

        /**
         * Context and ad unit id are ignored; AdMob uses the id to choose the ad.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(contentAdListener);
        }
    }

    private static final class PlaceholderContentAd extends NativeContentAd {

        @Override
        public CharSequence getHeadline() {
            return "Ad";
        }

        @Override
        public CharSequence getBody() {
            return "";
        }

        @Override
        public NativeAd.Image getLogo() {
            return null;
        }

        @Override
        public CharSequence getCallToAction() {
            return "";
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.emptyList();
        }
    }
}
