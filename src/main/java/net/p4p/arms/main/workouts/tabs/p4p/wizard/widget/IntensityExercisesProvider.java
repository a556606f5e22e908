/*
 * Acts as a zero-argument Kotlin function that, on each invoke, returns a fresh list of exercises
 * obtained through the intensity view's realm accessor.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import api.data.local.realm.models.Exercise;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class IntensityExercisesProvider extends Lambda<ArrayList<Exercise>> implements Function0<ArrayList<Exercise>> {
    final IntensityView intensityView;

    IntensityExercisesProvider(IntensityView intensityView) {
        // Passing 0 gives the Lambda an arity of zero, which matches Function0.
        super(0);
        this.intensityView = intensityView;
    }

    @Override
    public final ArrayList<Exercise> invoke() {
        // A new ArrayList is built on every call, so each caller gets its own list instance.
        return new ArrayList<>(IntensityView.accessRealm(this.intensityView).I(Exercise.class).PO());
    }
}
