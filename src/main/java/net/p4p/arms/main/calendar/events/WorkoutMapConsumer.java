/*
 * Rx consumer that passes each merged user-workout notification to onWorkoutsLoaded together with
 * the flavor-to-workout-id map it was built with.
 */
package net.p4p.arms.main.calendar.events;

import io.reactivex.Notification;
import io.reactivex.functions.Consumer;

import java.util.Map;

public final class WorkoutMapConsumer implements Consumer {
    private final CalendarEventsPresenter presenter;
    /**
     * The same map is used for every notification.
     */
    private final Map workoutIds;

    public WorkoutMapConsumer(CalendarEventsPresenter calendarEventsPresenter, Map map) {
        this.presenter = calendarEventsPresenter;
        this.workoutIds = map;
    }

    @Override
    public final void accept(Object notification) throws Exception {
        this.presenter.onWorkoutsLoaded(this.workoutIds, (Notification) notification);
    }
}
