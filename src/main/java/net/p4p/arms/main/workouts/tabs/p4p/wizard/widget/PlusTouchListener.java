package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.MotionEvent;
import android.view.View;

class PlusTouchListener implements View.OnTouchListener {
    final ValueStepper valueStepper;

    PlusTouchListener(ValueStepper valueStepper) {
        this.valueStepper = valueStepper;
    }

    /**
     * On release or cancel this stops the repeat and resets the delay, so the next hold starts
     * slow again. Returning false lets the view still run its click and long click handling.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
            if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && valueStepper.incrementing) {
                valueStepper.incrementing = false;
                valueStepper.repeatDelay = valueStepper.initialDelay;
            }
        return false;
    }
}
