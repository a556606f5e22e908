/*
 * Single entry point to the repository singletons: each accessor returns its holder's getInstance
 * result, so the first call creates the store and later calls share it. userWorkoutStore(Flavor)
 * picks among seven per-app workout stores, and each of them must fit the MapStore<UserWorkout>
 * return type.
 */
package net.p4p.arms.auth.repository;

import e.i.a.a.MapStore;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

public class Stores {

    /**
     * Each accessor only delegates; no store is built until its accessor or holder is first
     * called.
     */
    public static AchievementLogStore achievementLogStore() {
        return AchievementLogStoreHolder.getInstance();
    }

    public static ActivityLogStore activityLogStore() {
        return ActivityLogStoreHolder.getInstance();
    }

    /**
     * This is not the per-flavor overload: it returns the shared UserWorkoutStore at
     * user_workouts.
     */
    public static UserWorkoutStore userWorkoutStore() {
        return UserWorkoutStoreHolder.getInstance();
    }

    public static ProgramStore programStore() {
        return ProgramStoreHolder.getInstance();
    }

    public static ScheduledWorkoutStore scheduledWorkoutStore() {
        return ScheduledWorkoutStoreHolder.getInstance();
    }

    public static PlanStore planStore() {
        return PlanStoreHolder.getInstance();
    }

    public static PlanEventStore planEventStore() {
        return PlanEventStoreHolder.getInstance();
    }

    public static UserWeightStore userWeightStore() {
        return UserWeightStoreHolder.getInstance();
    }

    /**
     * The seven accessors from here on feed userWorkoutStore(Flavor).
     */
    public static AbsWorkoutStore absWorkoutStore() {
        return AbsWorkoutStoreHolder.getInstance();
    }

    public static ArmsWorkoutStore armsWorkoutStore() {
        return ArmsWorkoutStoreHolder.getInstance();
    }

    public static BurnWorkoutStore burnWorkoutStore() {
        return BurnWorkoutStoreHolder.getInstance();
    }

    public static ButtWorkoutStore buttWorkoutStore() {
        return ButtWorkoutStoreHolder.getInstance();
    }

    public static ChestWorkoutStore chestWorkoutStore() {
        return ChestWorkoutStoreHolder.getInstance();
    }

    public static LegsWorkoutStore legsWorkoutStore() {
        return LegsWorkoutStoreHolder.getInstance();
    }

    public static SevenWorkoutStore sevenWorkoutStore() {
        return SevenWorkoutStoreHolder.getInstance();
    }

    /**
     * The user's own workouts of the flavor's app, the store numbered by its app id; null for
     * NOT_SET.
     */
    public static MapStore<UserWorkout> userWorkoutStore(Flavor flavor) {
        // A null flavor makes the switch throw NullPointerException before any case is tried.
        switch (flavor) {
            case ABS:
                return absWorkoutStore();
            case CHEST:
                return chestWorkoutStore();
            case BUTT:
                return buttWorkoutStore();
            case LEGS:
                return legsWorkoutStore();
            case SEVEN:
                return sevenWorkoutStore();
            case ARMS:
                return armsWorkoutStore();
            case BURN:
                return burnWorkoutStore();
            // Callers get null here rather than an exception, so they must check the result.
            default:
                return null;
        }
    }
}
