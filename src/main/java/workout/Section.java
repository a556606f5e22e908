/*
 * Workout types, which Workout stores as their lower-cased names.
 */
package workout;

public enum Section {
    MAIN,
    PLAN
}
