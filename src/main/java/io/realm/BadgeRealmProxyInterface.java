/*
 * Exposes badgeId for reading only, and title, a link to a LocalizedText, for reading and writing.
 */
package io.realm;

import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of app.workout.Badge, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface BadgeRealmProxyInterface {
    long realmGet$badgeId();
    void realmSet$title(LocalizedText value);
    LocalizedText realmGet$title();
}
