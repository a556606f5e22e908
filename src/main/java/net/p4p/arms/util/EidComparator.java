/*
 * Orders Workout objects by ascending EID, parsing each EID string as an int. A non-numeric EID
 * makes parseInt throw NumberFormatException. The comparator is shared through INSTANCE.
 */
package net.p4p.arms.util;

import app.workout.Workout;

import java.util.Comparator;

/**
 * Compares two workouts by their EID.
 */
public final class EidComparator implements Comparator {

    public static final EidComparator INSTANCE = new EidComparator();

    private EidComparator() {
    }

    @Override
    public final int compare(Object a, Object b) {
        return Integer.parseInt(((Workout) a).getEid()) - Integer.parseInt(((Workout) b).getEid());
    }
}
