/*
 * Turns one tap on the plus view into a single ValueStepper increment, which may notify the
 * stepper's listener.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.View;

class PlusClickListener implements View.OnClickListener {
    final ValueStepper valueStepper;

    PlusClickListener(ValueStepper valueStepper) {
        this.valueStepper = valueStepper;
    }

    @Override public void onClick(View v) {
        valueStepper.increment();
    }
}
