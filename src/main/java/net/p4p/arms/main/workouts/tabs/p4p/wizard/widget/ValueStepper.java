/*
 * Holds a long value that plus and minus views step by a fixed amount, within optional bounds that
 * can wrap. It installs click, long-click and touch listeners on both views. A tap steps once. A
 * long press sets incrementing or decrementing and starts the repeat runnable on the handler.
 * Release or cancel clears the flag, which stops it. Each changed value is reported to the
 * Listener. The repeat fields are package-private so that those listener classes can read and
 * write them.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.os.Handler;
import android.view.View;

public class ValueStepper {

    private View plusView;
    private View minusView;

    // -1 means the bound is not set
    private long maxValue = -1;
    private long minValue = -1;
    private long value = 0;
    private long step = 1;
    /**
     * Current wait between repeats, in ms. The repeat shortens it, and the touch listeners reset
     * it to initialDelay.
     */
    int repeatDelay = 50;
    /**
     * The floor for shortening the repeat delay. The builder has no setter for it.
     */
    int minDelay = 10;
    int initialDelay = 50;
    private boolean cycle = false;

    boolean incrementing = false;
    boolean decrementing = false;

    Runnable repeatRunnable = new RepeatRunnable(this);
    
    /**
     * The no-argument Handler binds to the current thread's Looper, so the stepper must be built
     * on a Looper thread such as the main thread, and repeats run there.
     */
    final Handler handler = new Handler();
    private ValueStepper.Listener listener;

    public interface Listener {
        void onIncrement(View view, long value);

        void onDecrement(View view, long value);
    }

    public static final class Builder {

        private View plusView;
        private View minusView;

        private long maxValue = -1;
        private long minValue = -1;
        private long value = 0;
        private long step = 1;
        private Listener listener;
        /**
         * The constructor copies this into both repeatDelay and initialDelay.
         */
        private int initialDelay = 50;
        private boolean cycle;

        public Builder setInitialDelay(int initialDelay) {
            this.initialDelay = initialDelay;
            return this;
        }

        public Builder setListener(final Listener listener) {
            this.listener = listener;
            return this;
        }

        public ValueStepper build() {
            return new ValueStepper(this);
        }

        public Builder setStep(final long step) {
            this.step = step;
            return this;
        }

        public Builder setMaxValue(final long maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setMinusView(final View minusView) {
            this.minusView = minusView;
            return this;
        }

        public Builder setMinValue(final long minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setPlusView(final View plusView) {
            this.plusView = plusView;
            return this;
        }

        public Builder setValue(final long value) {
            this.value = value;
            return this;
        }

        public Builder setCycle(final boolean cycle) {
            this.cycle = cycle;
            return this;
        }
    }

    /**
     * plusView and minusView must be set on the builder, because the setup methods call methods on
     * them.
     */
    private ValueStepper(final Builder builder) {
        plusView = builder.plusView;
        minusView = builder.minusView;
        minValue = builder.minValue;
        maxValue = builder.maxValue;
        value = builder.value;
        step = builder.step;
        repeatDelay = builder.initialDelay;
        cycle = builder.cycle;
        listener = builder.listener;
        // Kept so that the touch listeners can restore repeatDelay after each hold.
        initialDelay = repeatDelay;
        setupMinusListeners();
        setupPlusListeners();
        // Reports the start value once through each callback, both with the same value, so a
        // listener can show it at once.
        if (listener != null) {
            listener.onIncrement(plusView, value);
            listener.onDecrement(minusView, value);
        }
    }

    /**
     * Below the minimum, the value wraps to maxValue when cycling, or to 0 if there is no max;
     * otherwise it stays. For example, with min 50 and step 5, 55 gives 50, then 50 stays 50 and
     * no callback fires.
     */
    final void decrement() {
        long newValue = value;
        if (minValue != -1) {
            if (value - step >= minValue) {
                newValue = value - step;
            } else if (cycle) {
                newValue = maxValue == -1 ? 0 : maxValue;
            }
        } else {
            newValue = value - step;
        }

        // The value is stored only when it changed and a listener exists, so without a listener it
        // never moves.
        if (newValue != value && listener != null) {
            value = newValue;
            listener.onDecrement(minusView, value);
        }
    }

    /**
     * Mirrors decrement. With max 1000 and step 5, 995 gives 1000 and then 1000 stays; with cycle
     * on, it would wrap to minValue, or to 0 if there is no min.
     */
    final void increment() {
        long newValue = value;
        if (maxValue != -1) {
            if (value + step <= maxValue) {
                newValue = value + step;
            } else if (cycle) {
                newValue = minValue == -1 ? 0 : minValue;
            }
        } else {
            newValue = value + step;
        }
        if (newValue != value && listener != null) {
            value = newValue;
            listener.onIncrement(plusView, value);
        }
    }

    /**
     * Moves the value without telling the listener.
     */
    public final void setValue(final long value) {
        this.value = value;
    }

    private void setupPlusListeners() {
        plusView.setOnClickListener(new PlusClickListener(this));

        plusView.setOnLongClickListener(new PlusLongClickListener(this));

        plusView.setOnTouchListener(new PlusTouchListener(this));
    }

    private void setupMinusListeners() {
        minusView.setOnClickListener(new MinusClickListener(this));

        minusView.setOnLongClickListener(new MinusLongClickListener(this));

        minusView.setOnTouchListener(new MinusTouchListener(this));
    }
}
