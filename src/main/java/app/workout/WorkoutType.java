/*
 * Workout types, each pairing an app id with the exercise category ids it accepts; the app ids
 * don't follow constant order.
 */
package app.workout;

public enum WorkoutType {
    ABS                         (1,     1,2),
    CHEST                       (2,     4),
    BUTT                        (3,     3,7,8),
    LEGS                        (4,     3,7,8,11,14),
    ARMS                        (6,     5,9,13,15),
    BURN                        (8,     0),
    SEVEN                       (5,     0);

    public static final String METHOD_REFLECTIVE_NAME = "getAppId";
    private int appId;

    private long[] exerciseCategoryIds;

    WorkoutType(int appId, long... exerciseCategoryIds) {
        this.appId = appId;
        this.exerciseCategoryIds = exerciseCategoryIds;
    }

    /**
     * Returns true on the first id the two arrays share. For example, LEGS with {2, 11} matches 11
     * and returns true, ABS with {4} returns false, and an empty categoryIds array returns false
     * for every type except BURN and SEVEN.
     */
    public boolean belongsToCurrentApp(long[] categoryIds) {
        // Apps 8 and 5 accept every category
        if (this.appId == 8 || this.appId == 5)
            return true;

        for (long id : categoryIds) {
            for (long listedId : this.exerciseCategoryIds) {
                if (id == listedId)
                    return true;
            }
        }

        return false;
    }

    public int getAppId() {
        return appId;
    }
}
