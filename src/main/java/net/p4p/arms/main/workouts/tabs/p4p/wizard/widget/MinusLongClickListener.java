/*
 * Starts repeated decrements when the minus view is held. It sets the decrementing flag and
 * schedules the stepper's repeat runnable after the current repeat delay.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.View;

class MinusLongClickListener implements View.OnLongClickListener {
    final ValueStepper valueStepper;

    MinusLongClickListener(ValueStepper valueStepper) {
        this.valueStepper = valueStepper;
    }

    @Override public boolean onLongClick(View v) {
        valueStepper.decrementing = true;
        valueStepper.handler.postDelayed(valueStepper.repeatRunnable, valueStepper.repeatDelay);
        return false;
    }
}
