/*
 * Kotlin function reference object that maps a list of Progress entries to workouts through
 * WorkoutCalculator.extractWorkouts. A single stateless INSTANCE is shared rather than creating
 * new references.
 */
package net.p4p.arms.main.workouts.details;

import java.util.List;

import app.status.Progress;
import app.shared.data.local.model.workout.Workout;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import net.p4p.arms.util.WorkoutCalculator;

final class ExtractWorkoutsFunction extends FunctionReference implements Function1<List<Progress>, List<Workout>> {
    public static final ExtractWorkoutsFunction INSTANCE = new ExtractWorkoutsFunction();

    @Override
    public final String getName() {
        return "extractWorkouts";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WorkoutCalculator.class);
    }

    @Override
    public final String getSignature() {
        // Descriptor: takes a List and returns a List; the generic element types are erased at
        // this level.
        return "extractWorkouts(Ljava/util/List;)Ljava/util/List;";
    }

    ExtractWorkoutsFunction() {
        // Arity 1, matching Function1.
        super(1);
    }

    @Override
    public final List<Workout> invoke(List<Progress> list) {
        return WorkoutCalculator.extractWorkouts(list);
    }
}
