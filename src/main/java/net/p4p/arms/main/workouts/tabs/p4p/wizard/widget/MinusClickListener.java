/*
 * Turns one tap on the minus view into a single ValueStepper decrement, which may notify the
 * stepper's listener.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.View;

class MinusClickListener implements View.OnClickListener {
    final ValueStepper valueStepper;

    MinusClickListener(ValueStepper valueStepper) {
        this.valueStepper = valueStepper;
    }

    @Override public void onClick(View v) {
        valueStepper.decrement();
    }
}
