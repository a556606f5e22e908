/*
 * Display modes; Workout stores the ordinal, with null saved as SIMPLE.
 */
package app.workout;

public enum DisplayMode {
    SIMPLE, DOUBLE
}
