/*
 * Answers whether a screen's ads show, using the same CacheVerifier purchase check as
 * AdPlacementObserver, but for the given product list.
 */
package net.p4p.arms.main.exercises.details;

import android.content.Context;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.engine.ads.CacheVerifier;
import net.p4p.arms.support.AdConfig;

/**
 * Whether a screen shows its ads.
 */
public final class AdVisibility {

    private AdVisibility() {
    }

    /**
     * Ads show unless the licence check accepts a purchase of one of the products.
     */
    public static boolean shouldShow(Context context, AdConfig config, String[] products) {
        // The context must be a BaseActivity, or this cast fails.
        return !CacheVerifier.checkSources((BaseActivity) context, config, products);
    }
}
