/*
 * Accessors for a program's scalar fields, its Label and LocalizedText links, and three lists.
 */
package io.realm;

import app.status.Label;
import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of app.status.Program, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface ProgramRealmProxyInterface {
    Label realmGet$label();
    void realmSet$label(Label value);
    String realmGet$alias();
    void realmSet$alias(String value);
    String realmGet$subtitle();
    void realmSet$subtitle(String value);
    long realmGet$programId();
    void realmSet$programId(long value);
    long realmGet$status();
    void realmSet$status(long value);
    String realmGet$title();
    void realmSet$title(String value);
    LocalizedText realmGet$summaryText();
    void realmSet$summaryText(LocalizedText value);
    String realmGet$note();
    void realmSet$note(String value);
    /**
     * The three lists have getters only; with Realm, a RealmList field is changed through the list
     * it returns instead of being replaced.
     */
    RealmList realmGet$appConfigItems();
    RealmList realmGet$sessionItems();
    RealmList realmGet$progressItems();
    String realmGet$description();
    void realmSet$description(String value);
}
