/*
 * Pairs each emitted AdConfig with the Workout fixed at construction and passes both to the
 * adapter's onWorkoutResult. The asynchronous result therefore stays tied to the workout it was
 * created for.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.functions.Consumer;

import net.p4p.arms.support.AdConfig;
import workout.Workout;

public final class PersonalWorkoutResultConsumer implements Consumer<AdConfig> {
    private final PersonalWorkoutAdapter adapter;
    private final Workout item;

    public PersonalWorkoutResultConsumer(final PersonalWorkoutAdapter adapter, final Workout item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void accept(final AdConfig adConfig) throws Exception {
        adapter.onWorkoutResult(item, adConfig);
    }
}
