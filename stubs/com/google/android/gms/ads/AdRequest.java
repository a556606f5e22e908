/*
 * Stand-in for the AdMob SDK (an ad service, not served): a request carries nothing, since no ad
 * server is asked.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    /**
     * Offers no options such as addTestDevice.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
