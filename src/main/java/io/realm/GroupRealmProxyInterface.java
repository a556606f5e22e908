/*
 * Read and write accessors for groupId and for title, which links to a LocalizedText rather than
 * holding a string.
 */
package io.realm;

import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of app.workout.model.Group, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface GroupRealmProxyInterface {
    long realmGet$groupId();
    void realmSet$groupId(long value);
    LocalizedText realmGet$title();
    void realmSet$title(LocalizedText value);
}
