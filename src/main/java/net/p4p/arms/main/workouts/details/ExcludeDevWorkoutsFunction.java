/*
 * Kotlin function reference object that applies WorkoutListUtils.excludeDevWorkouts to a Realm
 * model and returns the resulting list of Progress entries. The single INSTANCE can be shared by
 * every caller, since the object holds no state.
 */
package net.p4p.arms.main.workouts.details;

import io.realm.RealmModel;

import java.util.List;

import app.status.Progress;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import net.p4p.arms.util.WorkoutListUtils;

final class ExcludeDevWorkoutsFunction extends FunctionReference implements Function1<RealmModel, List<Progress>> {

    public static final ExcludeDevWorkoutsFunction INSTANCE = new ExcludeDevWorkoutsFunction();

    ExcludeDevWorkoutsFunction() {
        // Arity 1: invoke takes exactly one argument.
        super(1);
    }

    @Override
    public final String getName() {
        // getName, getOwner and getSignature together describe the referenced function to Kotlin
        // reflection and to reference equality, so all three must stay consistent with
        // excludeDevWorkouts on WorkoutListUtils.
        return "excludeDevWorkouts";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WorkoutListUtils.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: one RealmModel parameter and a List return.
        return "excludeDevWorkouts(Lio/realm/RealmModel;)Ljava/util/List;";
    }

    @Override
    public final List<Progress> invoke(RealmModel realmModel) {
        return WorkoutListUtils.excludeDevWorkouts(realmModel);
    }
}
