/*
 * Static checks. One asks the PackageManager whether the Play Services package is installed; the
 * other two return constant false.
 */
package net.p4p.arms.util;

import android.content.pm.PackageManager;

import net.p4p.arms.CategoryApp;

/**
 * Play Services checks.
 */
public final class PlayServicesUtils2 {

    private PlayServicesUtils2() {
    }

    /**
     * True when the Play Services package is installed on the device.
     */
    public static boolean isPlayServicesAvailable() {
        try {
            // getPackageInfo throws for a missing package instead of returning null, so reaching
            // the next line means the package is installed. Only presence is tested, not version
            // or enabled state.
            CategoryApp.instance.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * No build of this app is the demo that plays workouts for show.
     */
    public static boolean isDemoMode() {
        return false;
    }

    /**
     * No build of this app skips the purchase check.
     */
    public static boolean isAvailable() {
        return false;
    }
}
