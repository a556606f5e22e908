/*
 * Receives inventory data and logs an app_is_unlocked event when the purchase cache check for the
 * unlock products passes; otherwise it logs nothing.
 */
package net.p4p.arms.engine.ads;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.support.AdConfig;

import java.util.Arrays;
import io.reactivex.functions.Consumer;

final class UnlockedAnalyticsConsumer<T>
implements Consumer<AdConfig> {
    final BaseActivity activity;

    UnlockedAnalyticsConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void accept(AdConfig adConfig) {
        String[] productIds = AdConfig.UNLOCK_PRODUCT_IDS;
        // A copy is passed, so the shared static array itself is never handed to checkSources.
        if (CacheVerifier.checkSources(this.activity, adConfig, Arrays.copyOf(productIds, productIds.length))) {
            // Uses an empty bundle, so the event carries no parameters.
            FirebaseAnalytics.getInstance(this.activity).logEvent("app_is_unlocked", Bundle.EMPTY);
        }
    }
}
