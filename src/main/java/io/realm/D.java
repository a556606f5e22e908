package io.realm;

import app.workout.Badge;

/**
 * Accessors of the persisted fields of app.workout.Measurement, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface D {
    String G();
    Badge Rg();
    void a(Badge value);
    void y(long value);
    long yb();
}
