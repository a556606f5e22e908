package net.p4p.arms.engine.firebase.models.workout;

/**
 * How a user's workout was made.
 */
public enum WorkoutType {
    DEFAULT_WORKOUT
}
