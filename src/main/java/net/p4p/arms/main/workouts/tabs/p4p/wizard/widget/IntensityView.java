/*
 * Fills the layout with three equally weighted text buttons taken from the parallel NAMES and
 * ICONS arrays, and dims every button except the selected one. Each button's listener carries its
 * index. getIntensity turns selectedIndex into a WorkoutLevel through WorkoutLevel.values().
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.p4p.seven.R;

/**
 * One button per WorkoutLevel, in declaration order; the tapped one is highlighted and its level
 * is the intensity. BEGINNER is picked at first.
 */
public final class IntensityView extends LinearLayout {

    /**
     * NAMES and ICONS must have the same length and the same order as WorkoutLevel's constants,
     * because one index picks the label, the icon and the level.
     */
    private static final int[] NAMES = {R.string.intensity_beginner, R.string.intensity_intermediate, R.string.intensity_advanced};
    private static final int[] ICONS = {R.drawable.ic_workout_category_beginner, R.drawable.ic_workout_category_intermediate, R.drawable.ic_workout_category_advanced};

    private int selectedIndex;

    public IntensityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < NAMES.length; i++) {
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(NAMES[i]);
            button.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[i], 0, 0);
            button.setOnClickListener(new IntensityButtonClickListener(i, this));
            // A width of 0 with weight 1 shares the row equally among the buttons.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        selectButton(this, 0);
    }

    public final WorkoutLevel getIntensity() {
        return WorkoutLevel.values()[selectedIndex];
    }

    /**
     * Changes only alpha: the button at index gets 1 and every other gets 0.4, so an index out of
     * range dims them all. selectedIndex is set separately through setSelectedIndex.
     */
    public static void selectButton(IntensityView view, int index) {
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setAlpha(i == index ? 1f : 0.4f);
        }
    }

    public static void setSelectedIndex(IntensityView view, int index) {
        view.selectedIndex = index;
    }
}
