/*
 * Stand-in for the circular progress bar library's view (not served): a plain indeterminate
 * ProgressBar, which spins until it is hidden.
 */
package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
