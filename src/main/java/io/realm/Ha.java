package io.realm;

import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of app.status.StatusRecord, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface Ha {
    long X();
    void n(LocalizedText value);
    LocalizedText ug();
}
