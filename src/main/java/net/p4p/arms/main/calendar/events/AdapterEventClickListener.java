/*
 * Click listener that passes a row click to the adapter together with the event and view holder it
 * was built with, so the adapter knows which row was tapped.
 */
package net.p4p.arms.main.calendar.events;

import android.view.View;

import net.p4p.arms.engine.firebase.models.plan.PlanEvent;

public final class AdapterEventClickListener implements View.OnClickListener {
    private final CalendarEventsAdapter adapter;
    private final PlanEvent event;
    private final CalendarEventsAdapter.BaseEventViewHolder holder;

    /**
     * The event and holder are final, so a listener always reports the values it was created with.
     */
    public AdapterEventClickListener(CalendarEventsAdapter calendarEventsAdapter, PlanEvent planEvent, CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder) {
        this.adapter = calendarEventsAdapter;
        this.event = planEvent;
        this.holder = baseEventViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClicked(this.event, this.holder, view);
    }
}
