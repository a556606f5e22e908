/*
 * Static helpers over the default SharedPreferences and the PackageManager of
 * CategoryApp.instance, which must be set before any call. The wizard allowance combines
 * AdManager's count with a counter kept here, and body data is stored as strings and parsed back.
 * Every write uses apply, so the value is visible in memory at once and reaches disk later.
 */
package net.p4p.arms.util;

import android.preference.PreferenceManager;

import android.content.SharedPreferences;

import app.model.user.Gender;
import net.p4p.arms.CategoryApp;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.engine.ads.AdManager;

/**
 * The app's checks and flags around Play Services.
 */
public final class PlayServicesUtils {

    private static final String AGREEMENT_ACCEPTED = "agreement_accepted";
    private static final String WIZARD_WORKOUTS = "wizard_workouts";
    private static final String DEVICE_ADDRESS = "device_address";

    private PlayServicesUtils() {
    }

    /**
     * Play Services are required where the Play Store installed the app.
     */
    public static boolean isPlayServicesRequired() {
        // getInstallerPackageName gives null for an app installed another way, such as over adb,
        // and calling equals on the constant turns that into false.
        return "com.android.vending".equals(CategoryApp.instance.getPackageManager()
                .getInstallerPackageName(CategoryApp.instance.getPackageName()));
    }

    /**
     * The data-sharing agreement is asked until it has been answered either way.
     */
    public static boolean isAgreementRequired() {
        // contains rather than getBoolean, because setAgreementAccepted(false) still stores the
        // key.
        return !PreferenceManager.getDefaultSharedPreferences(CategoryApp.instance).contains(AGREEMENT_ACCEPTED);
    }

    public static void setAgreementAccepted(boolean accepted) {
        PreferenceManager.getDefaultSharedPreferences(CategoryApp.instance).edit().putBoolean(AGREEMENT_ACCEPTED, accepted).apply();
    }

    /**
     * The address of the heart-rate sensor last connected, or null.
     */
    public static String getDeviceAddress() {
        return PreferenceManager.getDefaultSharedPreferences(CategoryApp.instance).getString(DEVICE_ADDRESS, null);
    }

    public static void setDeviceAddress(String address) {
        // Passing null removes the key, so getDeviceAddress returns null again.
        PreferenceManager.getDefaultSharedPreferences(CategoryApp.instance).edit().putString(DEVICE_ADDRESS, address).apply();
    }

    /**
     * No switch of this build turns the ads off for a whole device, so they stay on.
     */
    public static boolean areAdsDisabled() {
        return false;
    }

    /**
     * The free wizard workouts left: the remote config's wizard_count less the ones counted on this
     * install, never below 0.
     */
    public static int getErrorCode() {
        int used = PreferenceManager.getDefaultSharedPreferences(CategoryApp.instance).getInt(WIZARD_WORKOUTS, 0);
        // For example, an allowance of 3 with 5 counted gives max(0, -2) = 0; with 1 counted it
        // gives 2.
        return Math.max(0, AdManager.INSTANCE.getWizardCount() - used);
    }

    /**
     * True while free wizard workouts are left.
     */
    public static boolean hasFullAccess() {
        // Depends only on the counter and the allowance, not on any purchase.
        return getErrorCode() > 0;
    }

    /**
     * Counts one free wizard workout as used.
     */
    public static void logWizardWorkout() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CategoryApp.instance);
        // Starts from 0 when nothing is stored, so each call lowers getErrorCode by one until it
        // reaches 0.
        preferences.edit().putInt(WIZARD_WORKOUTS, preferences.getInt(WIZARD_WORKOUTS, 0) + 1).apply();
    }

    /**
     * The body data saved on this device for a user who is not signed in: 80.7 kg, 175.5 cm and
     * 30 years until set.
     */
    public static AdCacheValue getBodyData() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CategoryApp.instance);
        AdCacheValue bodyData = new AdCacheValue();
        // The values are stored as strings and parsed back. A string that does not parse throws
        // NumberFormatException, and a gender name missing from Gender throws
        // IllegalArgumentException from valueOf.
        bodyData.setBodyData(Double.parseDouble(preferences.getString("weight", "80.7")), Double.parseDouble(preferences.getString("height", "175.5")),
                Double.parseDouble(preferences.getString("age", "30")), Gender.valueOf(preferences.getString("gender", Gender.NOT_SET.name())));
        return bodyData;
    }

    public static void setBodyData(AdCacheValue bodyData) {
        // All four values go through one editor and are applied together, in the String.valueOf
        // form that getBodyData parses. getGender must not be null, since name() is called on it.
        PreferenceManager.getDefaultSharedPreferences(CategoryApp.instance).edit().putString("weight", String.valueOf(bodyData.getWeight()))
                .putString("height", String.valueOf(bodyData.getHeight())).putString("age", String.valueOf(bodyData.getAge()))
                .putString("gender", bodyData.getGender().name()).apply();
    }
}
