/*
 * Drives a ValueStepper's held-button repeat, reposting itself on the stepper's handler until a
 * touch listener clears the flag on release or cancel.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

// Repeats the step while a button is held, shortening the delay down to the minimum.
class RepeatRunnable implements Runnable {
    final ValueStepper valueStepper;

    RepeatRunnable(ValueStepper valueStepper) {
        this.valueStepper = valueStepper;
    }

    @Override public void run() {
        if(valueStepper.incrementing){
            valueStepper.increment();
            if(valueStepper.repeatDelay > valueStepper.minDelay) {
                // Cuts 10 ms per repeat. From 200 ms with the minimum of 10, the delays go 190,
                // 180 and so on down to 10.
                valueStepper.repeatDelay = valueStepper.repeatDelay - 10;
            }
        }else if(valueStepper.decrementing){
            valueStepper.decrement();
            if(valueStepper.repeatDelay > valueStepper.minDelay){
                valueStepper.repeatDelay = valueStepper.repeatDelay - 10;
            }
        }else{
            // Neither flag is set, so the press has ended and nothing is reposted.
            return;
        }
        valueStepper.handler.postDelayed(this, valueStepper.repeatDelay);
    }
}
