/*
 * Single access point for the app's data stores and repositories, each created on first request
 * and then reused. Every getter reads its own static Lazy whose initializer is one of this
 * package's Supplier objects, so the Stores or Holder call behind it runs once per process under
 * kotlin.lazy's default synchronized mode. Workout stores come from one FlavorRepositories bundle
 * that is then switched by Flavor. Loading the class already builds the profile image store and
 * passes its user id to ErrorLogger, so class initialization depends on that store being
 * available.
 */
package net.p4p.arms.providers;

import e.i.a.a.MapStore;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import net.p4p.arms.auth.repository.AchievementLogStore;
import net.p4p.arms.auth.repository.ActivityLogStore;
import net.p4p.arms.auth.repository.PlanEventStore;
import net.p4p.arms.auth.repository.PlanStore;
import net.p4p.arms.auth.repository.ProfileImageStore;
import net.p4p.arms.auth.repository.ProgramStore;
import net.p4p.arms.auth.repository.Repository;
import net.p4p.arms.auth.repository.ScheduledWorkoutStore;
import net.p4p.arms.auth.repository.UserWeightStore;
import net.p4p.arms.util.ErrorLogger;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.main.social.ReferralLinksRepository;
import net.p4p.arms.main.social.UserReferralsRepository;

public final class WorkoutRepositoryLocator {
    /**
     * Property references indexed 0 to 11 in the same order as the Lazy fields below; each getter
     * reads the slot with its own index, so the array must be filled before any getter runs.
     */
    static final KProperty[] delegates;

    static {
        // Twelve slots, one per delegated property; the name and getter signature strings go to
        // PropertyReference1Impl as given and are read only through Kotlin reflection.
        KProperty[] properties = new KProperty[12];
        PropertyReference1Impl workoutRepositoryResolverRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "workoutRepositoryResolver",
                "getWorkoutRepositoryResolver()Lnet/p4p/arms/engine/firebase/WorkoutRepositoryResolver;");
        // Reflection.property1 registers the reference with Kotlin's reflection factory; the same
        // object is then stored in the array.
        Reflection.property1(workoutRepositoryResolverRef);
        properties[0] = workoutRepositoryResolverRef;
        PropertyReference1Impl userRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "userRepository",
                "getUserRepository()Lnet/p4p/arms/engine/firebase/repository/UserRepository;");
        Reflection.property1(userRepositoryRef);
        properties[1] = userRepositoryRef;
        PropertyReference1Impl securityRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "securityRepository",
                "getSecurityRepository()Lnet/p4p/arms/engine/firebase/repository/SecurityRepository;");
        Reflection.property1(securityRepositoryRef);
        properties[2] = securityRepositoryRef;
        PropertyReference1Impl planEventRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "planEventRepository",
                "getPlanEventRepository()Lnet/p4p/arms/engine/firebase/repository/PlanEventRepository;");
        Reflection.property1(planEventRepositoryRef);
        properties[3] = planEventRepositoryRef;
        PropertyReference1Impl userPlanRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "userPlanRepository",
                "getUserPlanRepository()Lnet/p4p/arms/engine/firebase/repository/UserPlanRepository;");
        Reflection.property1(userPlanRepositoryRef);
        properties[4] = userPlanRepositoryRef;
        PropertyReference1Impl userWeightsRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "userWeightsRepository",
                "getUserWeightsRepository()Lnet/p4p/arms/engine/firebase/repository/UserWeightsRepository;");
        Reflection.property1(userWeightsRepositoryRef);
        properties[5] = userWeightsRepositoryRef;
        PropertyReference1Impl scheduledWorkoutsRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "scheduledWorkoutsRepository",
                "getScheduledWorkoutsRepository()Lnet/p4p/arms/engine/firebase/repository/ScheduledWorkoutsRepository;");
        Reflection.property1(scheduledWorkoutsRepositoryRef);
        properties[6] = scheduledWorkoutsRepositoryRef;
        PropertyReference1Impl programsRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "programsRepository",
                "getProgramsRepository()Lnet/p4p/arms/engine/firebase/repository/ProgramsRepository;");
        Reflection.property1(programsRepositoryRef);
        properties[7] = programsRepositoryRef;
        PropertyReference1Impl activityLogsRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "activityLogsRepository",
                "getActivityLogsRepository()Lnet/p4p/arms/engine/firebase/repository/ActivityLogsRepository;");
        Reflection.property1(activityLogsRepositoryRef);
        properties[8] = activityLogsRepositoryRef;
        PropertyReference1Impl achievementLogsRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "achievementLogsRepository",
                "getAchievementLogsRepository()Lnet/p4p/arms/engine/firebase/repository/AchievementLogsRepository;");
        Reflection.property1(achievementLogsRepositoryRef);
        properties[9] = achievementLogsRepositoryRef;
        PropertyReference1Impl referralLinksRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "referralLinksRepository",
                "getReferralLinksRepository()Lnet/p4p/arms/main/social/ReferralLinksRepository;");
        Reflection.property1(referralLinksRepositoryRef);
        properties[10] = referralLinksRepositoryRef;
        PropertyReference1Impl userReferralsRepositoryRef = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WorkoutRepositoryLocator.class), "userReferralsRepository",
                "getUserReferralsRepository()Lnet/p4p/arms/main/social/UserReferralsRepository;");
        Reflection.property1(userReferralsRepositoryRef);
        properties[11] = userReferralsRepositoryRef;
        // Assigned only after all twelve entries are set, so the field never holds a partly filled
        // array.
        delegates = properties;
    }

    /**
     * Created after delegates and before the Lazy fields; the constructor touches neither, but the
     * static block below needs the Lazy fields already assigned.
     */
    public static final WorkoutRepositoryLocator INSTANCE = new WorkoutRepositoryLocator();
    /**
     * Each Lazy wraps a stateless Supplier singleton; kotlin.lazy without a mode is synchronized,
     * so concurrent first calls still run the initializer once and all see the same cached value.
     */
    private static final Lazy workoutRepositoriesLazy = LazyKt.lazy(WorkoutRepositoriesSupplier.INSTANCE);
    private static final Lazy userRepositoryLazy = LazyKt.lazy(UserRepositorySupplier.INSTANCE);
    private static final Lazy securityRepositoryLazy = LazyKt.lazy(SecurityRepositorySupplier.INSTANCE);
    private static final Lazy planEventRepositoryLazy = LazyKt.lazy(PlanEventRepositorySupplier.INSTANCE);
    private static final Lazy userPlanRepositoryLazy = LazyKt.lazy(UserPlanRepositorySupplier.INSTANCE);
    private static final Lazy userWeightsRepositoryLazy = LazyKt.lazy(UserWeightsRepositorySupplier.INSTANCE);
    private static final Lazy scheduledWorkoutsRepositoryLazy = LazyKt.lazy(ScheduledWorkoutsSupplier.INSTANCE);
    private static final Lazy programsRepositoryLazy = LazyKt.lazy(ProgramsRepositorySupplier.INSTANCE);
    private static final Lazy activityLogsRepositoryLazy = LazyKt.lazy(ActivityLogsSupplier.INSTANCE);
    private static final Lazy achievementLogsRepositoryLazy = LazyKt.lazy(AchievementLogsSupplier.INSTANCE);
    private static final Lazy referralLinksRepositoryLazy = LazyKt.lazy(ReferralLinksSupplier.INSTANCE);
    private static final Lazy userReferralsRepositoryLazy = LazyKt.lazy(UserReferralsSupplier.INSTANCE);

    /**
     * Private, so INSTANCE is the only object; all state lives in static fields.
     */
    private WorkoutRepositoryLocator() {
    }

    static {
        // Java runs static initializers in text order, so this comes after every field above;
        // placed before the Lazy fields, getUserRepository would read a null userRepositoryLazy
        // and class loading would fail with an exception. As a result the profile image store is
        // built and its user id reaches ErrorLogger as soon as the class is first used.
        INSTANCE.syncUserId();
    }

    /**
     * Private: callers reach single workout stores through the methods at the end of the class.
     * The first call constructs FlavorRepositories, which fetches all eight workout stores
     * together.
     */
    private final FlavorRepositories getWorkoutRepositories() {
        Lazy lazy = workoutRepositoriesLazy;
        KProperty kProperty = delegates[0];
        return  (FlavorRepositories)lazy.getValue();
    }

    /**
     * Backed by ProfileImageStoreHolder.getInstance(); syncUserId and isUserIdSet both read this
     * same cached store.
     */
    public final ProfileImageStore getUserRepository() {
        Lazy lazy = userRepositoryLazy;
        KProperty kProperty = delegates[1];
        return (ProfileImageStore) lazy.getValue();
    }

    /**
     * Returns the object PurchaseStoreHolder gave on the first call, exposed only as the general
     * Repository type.
     */
    public final Repository getSecurityRepository() {
        Lazy lazy = securityRepositoryLazy;
        KProperty kProperty = delegates[2];
        return (Repository) lazy.getValue();
    }

    /**
     * Cached PlanEventStoreHolder instance; later calls skip the holder.
     */
    public final PlanEventStore getPlanEventRepository() {
        Lazy lazy = planEventRepositoryLazy;
        KProperty kProperty = delegates[3];
        return (PlanEventStore) lazy.getValue();
    }

    /**
     * Cached result of Stores.planStore() from the first call.
     */
    public final PlanStore getUserPlanRepository() {
        Lazy lazy = userPlanRepositoryLazy;
        KProperty kProperty = delegates[4];
        return (PlanStore) lazy.getValue();
    }

    /**
     * Cached result of Stores.userWeightStore() from the first call.
     */
    public final UserWeightStore getUserWeightsRepository() {
        Lazy lazy = userWeightsRepositoryLazy;
        KProperty kProperty = delegates[5];
        return (UserWeightStore) lazy.getValue();
    }

    /**
     * Cached result of Stores.scheduledWorkoutStore() from the first call.
     */
    public final ScheduledWorkoutStore getScheduledWorkoutsRepository() {
        Lazy lazy = scheduledWorkoutsRepositoryLazy;
        KProperty kProperty = delegates[6];
        return (ScheduledWorkoutStore) lazy.getValue();
    }

    /**
     * Cached result of Stores.programStore() from the first call.
     */
    public final ProgramStore getProgramsRepository() {
        Lazy lazy = programsRepositoryLazy;
        KProperty kProperty = delegates[7];
        return (ProgramStore) lazy.getValue();
    }

    /**
     * Cached result of Stores.activityLogStore() from the first call.
     */
    public final ActivityLogStore getActivityLogsRepository() {
        Lazy lazy = activityLogsRepositoryLazy;
        KProperty kProperty = delegates[8];
        return (ActivityLogStore) lazy.getValue();
    }

    /**
     * Cached result of Stores.achievementLogStore() from the first call.
     */
    public final AchievementLogStore getAchievementLogsRepository() {
        Lazy lazy = achievementLogsRepositoryLazy;
        KProperty kProperty = delegates[9];
        return (AchievementLogStore) lazy.getValue();
    }

    /**
     * Cached ReferralLinksRepositoryHolder instance from the first call.
     */
    public final ReferralLinksRepository getReferralLinksRepository() {
        Lazy lazy = referralLinksRepositoryLazy;
        KProperty kProperty = delegates[10];
        return (ReferralLinksRepository) lazy.getValue();
    }

    /**
     * Cached UserReferralsRepositoryHolder instance from the first call.
     */
    public final UserReferralsRepository getUserReferralsRepository() {
        Lazy lazy = userReferralsRepositoryLazy;
        KProperty kProperty = delegates[11];
        return (UserReferralsRepository) lazy.getValue();
    }

    /**
     * Copies the profile image store's current user id into ErrorLogger. It runs once during class
     * initialization, and since it is public, any later call repeats the copy with whatever id the
     * store then holds.
     */
    public final void syncUserId() {
        ErrorLogger.setUserId(getUserRepository().getUserId());
    }

    /**
     * Answers from the profile image store itself, not from what was last copied to ErrorLogger.
     */
    public final boolean isUserIdSet() {
       return getUserRepository().isUserIdSet();
    }

    /**
     * Returns the bundle's UserWorkoutStore rather than a flavor store, widened to MapStore<?> so
     * callers lose the UserWorkout element type.
     */
    public final MapStore<?> getAllWorkoutsRepository() {
        MapStore<UserWorkout> repository = getWorkoutRepositories().getAllWorkoutsRepository();
        return repository;
    }

    /**
     * Delegates to FlavorRepositories.getByFlavor, so a Flavor without a case there yields null
     * and a null flavor throws NullPointerException.
     */
    public final MapStore<UserWorkout> getWorkoutsForFlavor(Flavor flavor) {
        return getWorkoutRepositories().getByFlavor(flavor);
    }

    public final MapStore<UserWorkout> getSevenWorkouts() {
        FlavorRepositories workoutRepositories = getWorkoutRepositories();
        // "seven" upper-cases to "SEVEN", which Flavor.valueOf maps to Flavor.SEVEN; valueOf
        // throws IllegalArgumentException for any string that is not an exact constant name.
        String flavorName = "seven".toUpperCase();
        // Flavor.SEVEN hits the SEVEN case, so this returns the same sevenRepository as
        // getWorkoutsForFlavor(Flavor.SEVEN).
        return workoutRepositories.getByFlavor(Flavor.valueOf(flavorName));
    }
}
