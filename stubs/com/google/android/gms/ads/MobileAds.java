/*
 * Stand-in for the AdMob SDK (an ad service, not served): the ads it loads are plain placeholders
 * made here at once, and nothing is fetched from any ad server.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Nothing to set up: no ad server is asked.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
