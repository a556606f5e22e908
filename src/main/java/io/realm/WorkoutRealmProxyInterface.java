/*
 * Read and write accessors for workoutId, level and title, with title as a LocalizedText link and
 * the other two as longs.
 */
package io.realm;

import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of app.workout.model.Workout, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface WorkoutRealmProxyInterface {
    long realmGet$workoutId();
    void realmSet$workoutId(long value);
    void realmSet$title(LocalizedText value);
    long realmGet$level();
    LocalizedText realmGet$title();
    void realmSet$level(long value);
}
