/*
 * Starts repeated increments when the plus view is held. It sets the incrementing flag and
 * schedules the stepper's repeat runnable after the current repeat delay.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.View;

class PlusLongClickListener implements View.OnLongClickListener {
    final ValueStepper valueStepper;

    PlusLongClickListener(ValueStepper valueStepper) {
        this.valueStepper = valueStepper;
    }

    @Override public boolean onLongClick(View v) {
        valueStepper.incrementing = true;
        valueStepper.handler.postDelayed(valueStepper.repeatRunnable, valueStepper.repeatDelay);
        return false;
    }
}
