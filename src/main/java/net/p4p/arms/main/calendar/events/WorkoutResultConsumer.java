/*
 * Consumer for the inventory's AdConfig on the path where no plans were found; it asks the plan
 * callback to push the calendar with its ad flag.
 */
package net.p4p.arms.main.calendar.events;

import io.reactivex.functions.Consumer;

import net.p4p.arms.support.AdConfig;

public final class WorkoutResultConsumer implements Consumer {
    private final PlanSuccessCallback callback;

    public WorkoutResultConsumer(PlanSuccessCallback planSuccessCallback) {
        this.callback = planSuccessCallback;
    }

    @Override
    public final void accept(Object adConfig) throws Exception {
        this.callback.showCompletedWorkout((AdConfig) adConfig);
    }
}
