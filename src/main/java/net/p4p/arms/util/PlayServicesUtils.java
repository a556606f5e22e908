package net.p4p.arms.util;

import android.preference.PreferenceManager;

import net.p4p.arms.CategoryApp;

/**
 * The app's checks and flags around Play Services.
 */
public final class PlayServicesUtils {

    private static final String AGREEMENT_ACCEPTED = "agreement_accepted";

    private PlayServicesUtils() {
    }

    /**
     * Play Services are required where the Play Store installed the app.
     */
    public static boolean isPlayServicesRequired() {
        return "com.android.vending".equals(CategoryApp.instance.getPackageManager()
                .getInstallerPackageName(CategoryApp.instance.getPackageName()));
    }

    /**
     * The data-sharing agreement is asked until it has been answered either way.
     */
    public static boolean isAgreementRequired() {
        return !PreferenceManager.getDefaultSharedPreferences(CategoryApp.instance).contains(AGREEMENT_ACCEPTED);
    }

    public static void setAgreementAccepted(boolean accepted) {
        PreferenceManager.getDefaultSharedPreferences(CategoryApp.instance).edit().putBoolean(AGREEMENT_ACCEPTED, accepted).apply();
    }

    /**
     * No switch of this build turns the ads off for a whole device, so they stay on.
     */
    public static boolean areAdsDisabled() {
        return false;
    }
}
