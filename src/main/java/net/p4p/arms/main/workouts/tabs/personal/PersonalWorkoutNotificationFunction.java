/*
 * Stateless notification mapper shared through INSTANCE; it casts the value to a raw Map and
 * copies the map's values into a new ArrayList.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.Notification;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Map;

/**
 * Turns the store's map of workouts into the list of its values, in the map's order. An error
 * passes unchanged.
 */
public final class PersonalWorkoutNotificationFunction implements Function<Notification, Notification> {
    public static final PersonalWorkoutNotificationFunction INSTANCE = new PersonalWorkoutNotificationFunction();

    @Override
    public final Notification apply(final Notification source) {
        if (source.isOnNext()) {
            // A value that is not a Map throws ClassCastException here.
            return Notification.createOnNext(new ArrayList<>(((Map) source.getValue()).values()));
        }
        return Notification.createOnError(source.getError());
    }
}
