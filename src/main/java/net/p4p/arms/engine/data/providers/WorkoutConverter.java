/*
 * Maps a stored user workout onto a fresh Workout field by field. Title and description are
 * wrapped as English-only localized text, and the schedule is chosen from the workout's type.
 */
package net.p4p.arms.engine.data.providers;

import android.content.Context;

import app.workout.model.LocalizedText;
import lib.rx.result.mappers.NotificationMappers;
import workout.Schedule;
import workout.Workout;

import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.engine.firebase.models.workout.WorkoutType;

/**
 * Turns a user's workout into the workout that the screens and the player show.
 */
public class WorkoutConverter implements NotificationMappers.Converter<UserWorkout, Workout> {

    public WorkoutConverter(Context context) {
    }

    @Override
    public Workout convert(UserWorkout userWorkout) {
        Workout workout = new Workout();
        workout.realmSet$wID(userWorkout.getUserWorkoutId());
        workout.realmSet$structure(userWorkout.getStructure());
        workout.setTitle(text(userWorkout.getTitle()));
        workout.setDescription(text(userWorkout.getDescription()));
        workout.setCreatedDate(userWorkout.getCreated_timestamp());
        // Only MONDAY_WORKOUT gives CUSTOM_MONDAY; NOT_SET, DEFAULT_WORKOUT and a null type all
        // give CUSTOM.
        workout.setSchedule(userWorkout.getType() == WorkoutType.MONDAY_WORKOUT ? Schedule.CUSTOM_MONDAY : Schedule.CUSTOM);
        return workout;
    }

    /**
     * Sets only the English text, so the other languages of the result stay unset.
     */
    private static LocalizedText text(String value) {
        LocalizedText text = new LocalizedText();
        text.setEn(value);
        return text;
    }
}
