/*
 * label is read-only; unit links to a Badge, and value is a long, both readable and writable.
 */
package io.realm;

import app.workout.Badge;

/**
 * Accessors of the persisted fields of app.workout.Measurement, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface MeasurementRealmProxyInterface {
    String realmGet$label();
    Badge realmGet$unit();
    void realmSet$unit(Badge value);
    void realmSet$value(long value);
    long realmGet$value();
}
