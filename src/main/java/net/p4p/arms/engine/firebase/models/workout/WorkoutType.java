/*
 * Order matters, because UserWorkout parcels a type by its position here.
 */
package net.p4p.arms.engine.firebase.models.workout;

/**
 * How a user's workout was made.
 */
public enum WorkoutType {
    NOT_SET,
    DEFAULT_WORKOUT,
    MONDAY_WORKOUT
}
