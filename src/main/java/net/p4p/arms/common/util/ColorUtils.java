/*
 * Resolves a color resource id to its color int through the application context in
 * CategoryApp.context, so callers need no Context of their own; that field must be set before the
 * first call.
 */
package net.p4p.arms.common.util;

import androidx.core.content.ContextCompat;

import net.p4p.arms.CategoryApp;

public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * A color resource of the app, resolved for the current theme.
     */
    public static int getColor(int colorResId) {
        return ContextCompat.getColor(CategoryApp.context, colorResId);
    }
}
