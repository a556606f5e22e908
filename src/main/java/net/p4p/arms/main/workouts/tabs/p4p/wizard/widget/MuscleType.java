/*
 * Lists the muscle groups a user can pick, pairing each with a string resource for display and a
 * numeric category id.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import net.p4p.seven.R;

public enum MuscleType {
    /**
     * NONE uses -1 as its category id, which lies outside the 16 to 18 values of the selectable
     * groups.
     */
    NONE(R.string.muscle_type_none, -1L),
    LOWER(R.string.muscle_type_one, 16L),
    UPPER(R.string.muscle_type_two, 17L),
    LATERAL(R.string.muscle_type_three, 18L);
    private final long muscleCategoryId;
    private final int muscleNameResId;

    public final long getMuscleCategoryId() {
        return this.muscleCategoryId;
    }

    public final int getMuscleNameResId() {
        return this.muscleNameResId;
    }

    MuscleType(int muscleNameResId, long muscleCategoryId) {
        this.muscleNameResId = muscleNameResId;
        this.muscleCategoryId = muscleCategoryId;
    }

    /**
     * Resolves the display name through the given Context, and a null context throws before any
     * lookup.
     */
    public final String getNameAsString(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context.getString(this.muscleNameResId);
    }
}
