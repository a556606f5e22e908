package net.p4p.arms.auth.repository;

import e.i.a.a.MapStore;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

/**
 * Static entry point; each accessor returns its holder's single instance, created on first use.
 */
public class Stores {

    public static AchievementLogStore achievementLogStore() {
        return AchievementLogStoreHolder.getInstance();
    }

    public static ActivityLogStore activityLogStore() {
        return ActivityLogStoreHolder.getInstance();
    }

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
     * The numbered workout stores share UserWorkout and differ only by the trailing string their
     * holders pass.
     */
    public static UserWorkoutStore1 userWorkoutStore1() {
        return UserWorkoutStore1Holder.getInstance();
    }

    public static UserWorkoutStore6 userWorkoutStore6() {
        return UserWorkoutStore6Holder.getInstance();
    }

    public static UserWorkoutStore8 userWorkoutStore8() {
        return UserWorkoutStore8Holder.getInstance();
    }

    public static UserWorkoutStore3 userWorkoutStore3() {
        return UserWorkoutStore3Holder.getInstance();
    }

    public static UserWorkoutStore2 userWorkoutStore2() {
        return UserWorkoutStore2Holder.getInstance();
    }

    public static UserWorkoutStore4 userWorkoutStore4() {
        return UserWorkoutStore4Holder.getInstance();
    }

    public static UserWorkoutStore5 userWorkoutStore5() {
        return UserWorkoutStore5Holder.getInstance();
    }

    /**
     * The user's own workouts of the flavor's app, the store numbered by its app id; null for
     * NOT_SET.
     */
    public static MapStore<UserWorkout> userWorkoutStore(Flavor flavor) {
        switch (flavor) {
            case ABS:
                return userWorkoutStore1();
            case CHEST:
                return userWorkoutStore2();
            case BUTT:
                return userWorkoutStore3();
            case LEGS:
                return userWorkoutStore4();
            case SEVEN:
                return userWorkoutStore5();
            case ARMS:
                return userWorkoutStore6();
            case BURN:
                return userWorkoutStore8();
            default:
                return null;
        }
    }
}
