/*
 * Accessors for a workout's flags, modes, duration and status, which are longs or booleans; for
 * its many image and text fields, each a LocalizedText link; and for several lists. The getters
 * and setters come in no fixed order, and a few fields have only one of them.
 */
package io.realm;

import app.model.user.User;
import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of app.workout.Workout, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface app_workout_WorkoutRealmProxyInterface {
    /**
     * measurements, tags, steps, relatedWorkouts and types are RealmList fields with getters only,
     * edited through the returned lists.
     */
    RealmList realmGet$measurements();
    long realmGet$duration();
    LocalizedText realmGet$coverImage();
    boolean realmGet$done();
    void realmSet$done(boolean value);
    void realmSet$countingMode(long value);
    long realmGet$countingMode();
    /**
     * intensity links to a User object and difficulty to an app.workout.model.Workout; both have
     * setters as well.
     */
    User realmGet$intensity();
    void realmSet$difficulty(app.workout.model.Workout value);
    RealmList realmGet$tags();
    LocalizedText realmGet$warmup();
    RealmList realmGet$steps();
    void realmSet$heroImage(LocalizedText value);
    void realmSet$displayMode(long value);
    RealmList realmGet$relatedWorkouts();
    LocalizedText realmGet$cooldown();
    void realmSet$warmup(LocalizedText value);
    void realmSet$duration(long value);
    LocalizedText realmGet$heroImage();
    void realmSet$status(long value);
    app.workout.model.Workout realmGet$difficulty();
    void realmSet$summaryImage(LocalizedText value);
    long realmGet$displayMode();
    void realmSet$cooldown(LocalizedText value);
    void realmSet$bannerImage(LocalizedText value);
    void realmSet$coverImage(LocalizedText value);
    LocalizedText realmGet$bannerImage();
    void realmSet$thumbnail(LocalizedText value);
    LocalizedText realmGet$thumbnail();
    /**
     * eID has a getter only and is a String, unlike the long ids of the other models.
     */
    String realmGet$eID();
    void realmSet$intensity(User value);
    void realmSet$outro(LocalizedText value);
    long realmGet$status();
    LocalizedText realmGet$outro();
    LocalizedText realmGet$summaryImage();
    RealmList realmGet$types();
}
