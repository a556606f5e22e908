/*
 * Click listener that passes the bound event and the tapped view to the holder's onEventClicked.
 */
package net.p4p.arms.main.calendar.events;

import android.view.View;

import net.p4p.arms.engine.firebase.models.plan.PlanEvent;

public final class ViewHolderClickListener implements View.OnClickListener {
    private final CalendarEventsAdapter.BaseEventViewHolder holder;
    private final PlanEvent event;

    /**
     * The event is fixed at creation, so binding a different event needs a new listener.
     */
    public ViewHolderClickListener(CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, PlanEvent planEvent) {
        this.holder = baseEventViewHolder;
        this.event = planEvent;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onEventClicked(this.event, view);
    }
}
