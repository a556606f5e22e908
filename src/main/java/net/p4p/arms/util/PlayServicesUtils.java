package net.p4p.arms.util;

import net.p4p.arms.CategoryApp;

/**
 * The app's checks and flags around Play Services.
 */
public final class PlayServicesUtils {

    private PlayServicesUtils() {
    }

    /**
     * Play Services are required where the Play Store installed the app.
     */
    public static boolean isPlayServicesRequired() {
        return "com.android.vending".equals(CategoryApp.instance.getPackageManager()
                .getInstallerPackageName(CategoryApp.instance.getPackageName()));
    }
}
