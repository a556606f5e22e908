/*
 * Converts dp to pixels with the application's display density, rounded to the nearest pixel: at
 * density 1.5, 8dp gives 12px, and 3dp gives 4.5, which rounds to 5.
 */
package net.p4p.arms.common.utils;

import net.p4p.arms.CategoryApp;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * CategoryApp.context.getResources().getDisplayMetrics().density);
    }
}
