/*
 * Draws three small yellow squares in a row and shows a level by opacity alone: marks below the
 * level are opaque, the rest are drawn at 30% alpha.
 */
package net.p4p.arms.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import net.p4p.arms.common.util.ColorUtils;
import net.p4p.arms.common.utils.DisplayUtils;
import net.p4p.seven.R;

/**
 * The weight an exercise asks for, as one to three marks: setLevel(2) lights the first two.
 */
public class WeightView extends LinearLayout {

    private static final int MARKS = 3;

    public WeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, for example 16px at density 2; each mark is that size square with half of
        // it, 8px there, as its end margin.
        int size = DisplayUtils.dpToPx(8);
        for (int i = 0; i < MARKS; i++) {
            View mark = new View(context);
            mark.setBackgroundColor(ColorUtils.getColor(R.color.colorPrimaryYellow));
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(size / 2);
            addView(mark, params);
        }
        // Starts at level 0, so all three marks are dimmed until a caller sets a level.
        setLevel(0);
    }

    public void setLevel(int level) {
        for (int i = 0; i < MARKS; i++) {
            // Mark i is lit when i < level: level 2 lights marks 0 and 1, 0 or less lights none, 3
            // or more lights all. The marks must stay the first three children.
            getChildAt(i).setAlpha(i < level ? 1f : 0.3f);
        }
    }
}
