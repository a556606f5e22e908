/*
 * Workout status values. Workout stores a Stage as its ordinal, so reordering these constants
 * changes what stored numbers mean.
 */
package workout;

public enum Stage {
    DEV,
    REV,
    PROD
}
