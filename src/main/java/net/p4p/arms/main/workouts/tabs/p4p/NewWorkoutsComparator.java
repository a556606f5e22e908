/*
 * A stateless comparator that hands every comparison to the presenter's static compareBySortKey
 * and is shared through a single instance.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import java.util.Comparator;

import net.p4p.arms.main.workouts.tabs.common.items.WorkoutItem;

/**
 * Orders new workouts by the presenter's compareBySortKey.
 */
final class NewWorkoutsComparator implements Comparator<WorkoutItem> {
    static final NewWorkoutsComparator INSTANCE = new NewWorkoutsComparator();

    @Override
    public int compare(WorkoutItem first, WorkoutItem second) {
        return P4PWorkoutPresenter.compareBySortKey(first, second);
    }
}
