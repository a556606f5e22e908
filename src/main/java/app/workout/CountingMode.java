/*
 * Counting modes with short codes; Workout persists the ordinal, and a null mode is stored as
 * REPS.
 */
package app.workout;

public enum CountingMode {
    REPS("r"),
    SECONDS("s");

    public static final String REFLECTIVE_METHOD_NAME = "getCountingName";

    private String countingName;

    CountingMode(String countingName) {
        this.countingName = countingName;
    }

    public String getCountingName() {
        return countingName;
    }
}
