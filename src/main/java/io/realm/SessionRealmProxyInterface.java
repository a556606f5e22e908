/*
 * Accessors for a session's sort order, start and finish times, code, lock state and status, which
 * here is a String rather than a long; badge links to app.model.schedule.Workout.
 */
package io.realm;

import app.model.schedule.Workout;

/**
 * Accessors of the persisted fields of app.status.Session, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface SessionRealmProxyInterface {
    Workout realmGet$badge();
    void realmSet$badge(Workout value);
    int realmGet$sortOrder();
    void realmSet$sortOrder(int value);
    long realmGet$startedAt();
    void realmSet$startedAt(long value);
    long realmGet$finishedAt();
    void realmSet$finishedAt(long value);
    String realmGet$code();
    void realmSet$code(String value);
    void realmSet$status(String value);
    String realmGet$status();
    int realmGet$lockState();
    void realmSet$lockState(int value);
}
