/*
 * Consumer for the inventory's AdConfig after the user-workout store failed; it casts the value
 * and has the presenter push the calendar with the ad flag.
 */
package net.p4p.arms.main.calendar.events;

import io.reactivex.functions.Consumer;

import net.p4p.arms.support.AdConfig;

public final class ReloadErrorConsumer implements Consumer {
    private final CalendarEventsPresenter presenter;

    public ReloadErrorConsumer(CalendarEventsPresenter calendarEventsPresenter) {
        this.presenter = calendarEventsPresenter;
    }

    @Override
    public final void accept(Object adConfig) throws Exception {
        this.presenter.showCompletedWorkoutAfterError((AdConfig) adConfig);
    }
}
