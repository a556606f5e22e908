/*
 * Same shape as the Step accessors: a read-only eid and a readable, writable LocalizedText title.
 */
package io.realm;

import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of app.workout.Tag, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface TagRealmProxyInterface {
    long realmGet$eid();
    void realmSet$title(LocalizedText value);
    LocalizedText realmGet$title();
}
