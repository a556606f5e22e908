package net.p4p.arms.main.calendar.events;

import firebase.data.query.listener.MapQueryListener;

import net.p4p.arms.engine.firebase.models.plan.PlanSchedule;
import net.p4p.arms.main.exercises.details.AdVisibility;
import net.p4p.arms.support.AdConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Receives the plan schedules for the events read from the fragment arguments and feeds them to
 * the presenter.
 */
class PlanSuccessCallback extends MapQueryListener<PlanSchedule> {
    final CalendarEventsPresenter presenter;
    final Map planEvents;

    PlanSuccessCallback(CalendarEventsPresenter calendarEventsPresenter, Map events) {
        this.presenter = calendarEventsPresenter;
        this.planEvents = events;
    }

    @Override
    public void onItem(String key, PlanSchedule planSchedule) {
    }

    @Override
    public void onSuccess(Map<String, PlanSchedule> schedules) {
        this.presenter.onPlansLoaded(schedules, this.planEvents);
    }

    @Override
    public void onError(Throwable error) {
        // This error type means no plans were found, so the events are still shown without plan data
        if (error instanceof lib.rx.result.errors.EmptyResultException) {
            // An empty schedule map gives no event a plan, but workouts are still
            // grouped and subscribed.
            this.presenter.onPlansLoaded(new ConcurrentHashMap(), this.planEvents);
            this.presenter.context.getServiceManager().observeInventory().subscribe(new WorkoutResultConsumer(this), ThrowableLogger.INSTANCE);
            return;
        }
        // Any other failure replaces the calendar with the empty state and loads nothing further.
        this.presenter.view.showEmptyState();
    }

    public void showCompletedWorkout(AdConfig adConfig) throws Exception {
        this.presenter.view.updateCalendarView(this.presenter.calendar, AdVisibility.shouldShow(this.presenter.context, adConfig, AdConfig.DEFAULT));
    }
}
