/*
 * Pairs of accessors for position, timestamps held as longs, status, the completed flag, code, the
 * StatusRecord category, and the me link.
 */
package io.realm;

import app.status.StatusRecord;
import workout.Workout;

/**
 * Accessors of the persisted fields of app.status.Progress, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface ProgressRealmProxyInterface {
    long realmGet$position();
    void realmSet$position(long value);
    /**
     * Typed as workout.Workout, not as either of the other Workout classes these accessors use.
     */
    Workout realmGet$me();
    void realmSet$me(Workout value);
    long realmGet$createdAt();
    void realmSet$createdAt(long value);
    long realmGet$updatedAt();
    void realmSet$updatedAt(long value);
    long realmGet$expiresAt();
    void realmSet$expiresAt(long value);
    long realmGet$status();
    void realmSet$status(long value);
    StatusRecord realmGet$category();
    void realmSet$category(StatusRecord value);
    String realmGet$code();
    void realmSet$code(String value);
    boolean realmGet$completed();
    void realmSet$completed(boolean value);
}
