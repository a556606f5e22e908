/*
 * Holds the same int array object as R.styleable.DurationView, exposed from this package.
 */
package net.p4p.arms;

import net.p4p.seven.R;

/**
 * The attribute arrays of the app's own views, as aapt gives them in R.styleable.
 */
public final class StyleableIds {

    public static final int[] DurationView = R.styleable.DurationView;

    private StyleableIds() {
    }
}
