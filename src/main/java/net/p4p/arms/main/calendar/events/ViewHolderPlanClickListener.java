/*
 * Plan-click listener that forwards the bound event, the position captured at creation and the
 * tapped view to the holder's onPlanClicked.
 */
package net.p4p.arms.main.calendar.events;

import android.view.View;

import net.p4p.arms.engine.firebase.models.plan.PlanEvent;

public final class ViewHolderPlanClickListener implements View.OnClickListener {
    private final CalendarEventsAdapter.BaseEventViewHolder holder;
    private final PlanEvent event;
    /**
     * Fixed when built; it is not updated if the row later moves.
     */
    private final int position;

    public ViewHolderPlanClickListener(CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, PlanEvent planEvent, int position) {
        this.holder = baseEventViewHolder;
        this.event = planEvent;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onPlanClicked(this.event, this.position, view);
    }
}
