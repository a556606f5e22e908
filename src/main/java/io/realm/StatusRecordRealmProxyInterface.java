/*
 * recordId can only be read; title, a LocalizedText link, has both a getter and a setter.
 */
package io.realm;

import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of app.status.StatusRecord, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface StatusRecordRealmProxyInterface {
    long realmGet$recordId();
    void realmSet$title(LocalizedText value);
    LocalizedText realmGet$title();
}
