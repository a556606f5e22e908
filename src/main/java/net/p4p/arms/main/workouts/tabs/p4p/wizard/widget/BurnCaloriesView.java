/*
 * Shows a calorie target that the user changes with plus and minus buttons, in steps of 5 between
 * 50 and 1000. A ValueStepper owns the buttons and the stepping. It calls back onIncrement or
 * onDecrement with each new value, and the view copies that value into its calories field and text
 * view, then tells the optional CaloriesChangedListener. setCalories goes the other way: it pushes
 * a value into the stepper and the text without any callback.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.p4p.arms.ViewIds;
import net.p4p.seven.R;

public final class BurnCaloriesView extends LinearLayout implements ValueStepper.Listener {

    /**
     * Starts at 50, matching the stepper's minimum and start value, and follows the stepper
     * through its callbacks.
     */
    private int calories = 50;

    /**
     * Null until setCaloriesChangedListener is called. The callbacks copy it into a local before
     * the null check.
     */
    private @Nullable CaloriesChangedListener caloriesChangedListener;

    private final ValueStepper stepper;

    /**
     * Carries no value, so a receiver reads getCalories after being told of a change.
     */
    public interface CaloriesChangedListener {
        void onCaloriesChanged();
    }

    public BurnCaloriesView(final Context context) {
        this(context, null);
    }

    public BurnCaloriesView(final Context context, final @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BurnCaloriesView(final Context context, final @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_burn_calories, this);

        // The stepper is kept for setCalories. build() already reports the start value 50, so the
        // text is filled before the constructor returns. No change listener can be set yet, so none
        // is notified.
        final ValueStepper.Builder builder = new ValueStepper.Builder();
        // The first hold repeat waits 200 ms. With cycle off, the value stops at 50 and at 1000
        // instead of wrapping.
        builder.setPlusView(findViewById(ViewIds.plusImage))
                .setMinusView(findViewById(ViewIds.minusImage))
                .setMinValue(50)
                .setMaxValue(1000)
                .setCycle(false)
                .setInitialDelay(200)
                .setStep(5)
                .setValue(50)
                .setListener(this);
        stepper = builder.build();
    }

    @Override
    public final void onIncrement(final View view, final long value) {
        // Same body as onDecrement, because this view cares only about the new value and not about
        // the direction.
        calories = (int) value;
        final TextView item = findViewById(ViewIds.caloriesTextView);
        item.setText(String.valueOf(calories));
        final CaloriesChangedListener listener = caloriesChangedListener;
        if (listener != null) {
            listener.onCaloriesChanged();
        }
    }

    @Override
    public void onDecrement(final View view, final long value) {
        calories = (int) value;
        final TextView item = findViewById(ViewIds.caloriesTextView);
        item.setText(String.valueOf(calories));
        final CaloriesChangedListener listener = caloriesChangedListener;
        if (listener != null) {
            listener.onCaloriesChanged();
        }
    }

    public final int getCalories() {
        return calories;
    }

    public final void setCalories(final int calories) {
        this.calories = calories;
        // The stepper must get the value too, or the next tap would step from its old value. Its
        // setValue fires no callback, so the text is set here and the change listener is not told.
        stepper.setValue(calories);
        ((TextView) findViewById(ViewIds.caloriesTextView)).setText(String.valueOf(calories));
    }

    @Nullable
    public final CaloriesChangedListener getCaloriesChangedListener() {
        return caloriesChangedListener;
    }

    public final void setCaloriesChangedListener(final
                                                 @Nullable
                                                 CaloriesChangedListener listener) {
        caloriesChangedListener = listener;
    }

}
