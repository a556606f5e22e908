/*
 * Bundles the workout stores the locator hands out: one per training flavor plus a
 * UserWorkoutStore, all fetched from Stores when the object is built. getByFlavor picks a flavor's
 * store through a switch, and getAllWorkoutsRepository returns the UserWorkoutStore; every store
 * is exposed as a MapStore of UserWorkout.
 */
package net.p4p.arms.providers;

import net.p4p.arms.auth.repository.AbsWorkoutStore;
import net.p4p.arms.auth.repository.ArmsWorkoutStore;
import net.p4p.arms.auth.repository.BurnWorkoutStore;
import net.p4p.arms.auth.repository.ButtWorkoutStore;
import net.p4p.arms.auth.repository.ChestWorkoutStore;
import net.p4p.arms.auth.repository.LegsWorkoutStore;
import net.p4p.arms.auth.repository.SevenWorkoutStore;
import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.auth.repository.UserWorkoutStore;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;

class FlavorRepositories {
    /**
     * Field initializers run in declaration order during construction, so each new instance calls
     * eight Stores factories at once.
     */
    private AbsWorkoutStore absRepository = Stores.absWorkoutStore();
    private ChestWorkoutStore chestRepository = Stores.chestWorkoutStore();
    private ButtWorkoutStore buttRepository = Stores.buttWorkoutStore();
    private LegsWorkoutStore legsRepository = Stores.legsWorkoutStore();
    private ArmsWorkoutStore armsRepository = Stores.armsWorkoutStore();
    private BurnWorkoutStore burnRepository = Stores.burnWorkoutStore();
    private UserWorkoutStore allWorkoutsRepository = Stores.userWorkoutStore();
    private SevenWorkoutStore sevenRepository = Stores.sevenWorkoutStore();

    FlavorRepositories() {
    }

    e.i.a.a.MapStore<UserWorkout> getAllWorkoutsRepository() {
        return this.allWorkoutsRepository;
    }

    e.i.a.a.MapStore<UserWorkout> getByFlavor(Flavor flavor) {
        switch (flavor) {
            case ABS:
                return this.absRepository;
            case ARMS:
                return this.armsRepository;
            case BURN:
                return this.burnRepository;
            case BUTT:
                return this.buttRepository;
            case CHEST:
                return this.chestRepository;
            case LEGS:
                return this.legsRepository;
            case SEVEN:
                return this.sevenRepository;
            // Any other Flavor constant lands here and yields null, not an exception; a null
            // argument never reaches this, because switching on a null enum throws
            // NullPointerException.
            default: {
                return null;
            }
        }
    }
}
