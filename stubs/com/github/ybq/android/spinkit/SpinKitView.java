/*
 * Stand-in for the spinner library's view (Android-SpinKit, not served): a plain indeterminate
 * ProgressBar, which spins until it is hidden.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        // The library's own style and colour attributes are not read here; the platform spinner is
        // drawn.
        super(context, attrs);
    }
}
