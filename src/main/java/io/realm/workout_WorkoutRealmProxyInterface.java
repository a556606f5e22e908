/*
 * Accessors for a workout's strings (type, alias, image, imageTitle, structure, icon), its
 * LocalizedText texts, and its links to a User trainer, a LinkGroup musicPackage and a difficulty.
 */
package io.realm;

import app.model.item.LinkGroup;
import app.model.user.User;
import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of workout.Workout, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface workout_WorkoutRealmProxyInterface {
    String realmGet$type();
    String realmGet$alias();
    String realmGet$image();
    LocalizedText realmGet$title();
    void realmSet$imageTitle(String value);
    LocalizedText realmGet$subtitle();
    LocalizedText realmGet$description();
    void realmSet$status(long value);
    void realmSet$image(String value);
    User realmGet$trainer();
    /**
     * createdDate is the only double here.
     */
    double realmGet$createdDate();
    void realmSet$difficulty(app.workout.model.Workout value);
    void realmSet$trainer(User value);
    void realmSet$createdDate(double value);
    void realmSet$title(LocalizedText value);
    void realmSet$musicPackage(LinkGroup value);
    LinkGroup realmGet$musicPackage();
    void realmSet$alias(String value);
    String realmGet$imageTitle();
    void realmSet$description(LocalizedText value);
    void realmSet$structure(String value);
    app.workout.model.Workout realmGet$difficulty();
    /**
     * wID is a long with both accessors; difficulty is written out in full as
     * app.workout.model.Workout.
     */
    long realmGet$wID();
    void realmSet$wID(long value);
    void realmSet$subtitle(LocalizedText value);
    String realmGet$icon();
    void realmSet$icon(String value);
    long realmGet$status();
    String realmGet$structure();
    void realmSet$type(String value);
}
