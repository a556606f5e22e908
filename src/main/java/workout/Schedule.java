/*
 * Schedule kinds. Workout.getScheduleOrDefault falls back to P4P when none is set.
 */
package workout;

public enum Schedule {
    P4P,
    CUSTOM,
    MONDAY,
    CUSTOM_MONDAY
}
