/*
 * Adapts the plan event store's map query to the calendar: each full result goes to
 * CalendarFragment.showEvents, and an error gives it an empty map, so old dots are cleared instead
 * of left in place.
 */
package net.p4p.arms.main.calendar;

import java.util.HashMap;
import java.util.Map;

import firebase.data.query.listener.MapQueryListener;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;

/**
 * Hands the user's events to the calendar, each time they change; with none, or no user, the
 * calendar has none.
 */
class PlanEventsListener extends MapQueryListener<PlanEvent> {

    private final CalendarFragment fragment;

    PlanEventsListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Single items are ignored; the calendar is rebuilt only from whole maps in onSuccess.
     */
    @Override
    public void onItem(String key, PlanEvent event) {
    }

    @Override
    public void onSuccess(Map<String, PlanEvent> events) {
        fragment.showEvents(events);
    }

    @Override
    public void onError(Throwable error) {
        fragment.showEvents(new HashMap<>());
    }
}
