/*
 * Gives REPS case 1 and SECONDS case 2, and leaves other ordinals at 0. The catch blocks skip
 * constants that are missing from DurationUnit at runtime.
 */
package net.p4p.arms.media;

import app.workout.DurationUnit;

// Case indices used when switching over DurationUnit values.
class DurationUnitSwitchMap {

    static final int[] DURATION_UNIT = new int[DurationUnit.values().length];

    static {
        try {
            DURATION_UNIT[DurationUnit.REPS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DURATION_UNIT[DurationUnit.SECONDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
