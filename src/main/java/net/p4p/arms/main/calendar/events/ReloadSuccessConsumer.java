/*
 * Consumer for the inventory's AdConfig after user workouts loaded; it casts the value and has the
 * presenter push the filled calendar with the ad flag.
 */
package net.p4p.arms.main.calendar.events;

import io.reactivex.functions.Consumer;

import net.p4p.arms.support.AdConfig;

public final class ReloadSuccessConsumer implements Consumer {
    private final CalendarEventsPresenter presenter;

    public ReloadSuccessConsumer(CalendarEventsPresenter calendarEventsPresenter) {
        this.presenter = calendarEventsPresenter;
    }

    @Override
    public final void accept(Object adConfig) throws Exception {
        this.presenter.showCompletedWorkout((AdConfig) adConfig);
    }
}
