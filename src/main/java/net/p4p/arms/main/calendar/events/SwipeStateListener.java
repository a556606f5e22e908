package net.p4p.arms.main.calendar.events;

import net.p4p.arms.engine.firebase.models.plan.PlanEvent;

import ru.rambler.libs.swipe_layout.SwipeLayout;

class SwipeStateListener implements SwipeLayout.OnSwipeListener {
    final CalendarEventsAdapter adapter;
    final CalendarEventsAdapter.BaseEventViewHolder holder;
    final PlanEvent event;
    final int position;

    SwipeStateListener(CalendarEventsAdapter calendarEventsAdapter, CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, PlanEvent planEvent, int position) {
        this.adapter = calendarEventsAdapter;
        this.holder = baseEventViewHolder;
        this.event = planEvent;
        this.position = position;
    }

    @Override
    public void onBeginSwipe(SwipeLayout swipeLayout, boolean swiped) {
    }

    @Override
    public void onSwipeClampReached(SwipeLayout swipeLayout, boolean swiped) {
    }

    /**
     * Re-enables row clicks and stores the swipe flag before bind so the rebind sees it; a swiped
     * layout is reset when isSwipeEnabled() returns false.
     */
    @Override
    public void onLeftStickyEdge(SwipeLayout swipeLayout, boolean swiped) {
        this.holder.itemView.setEnabled(true);
        this.holder.isSwiped = swiped;
        this.holder.bind(this.event, this.position);
        if (swiped && !swipeLayout.isSwipeEnabled()) {
            swipeLayout.reset();
        }
    }

    @Override
    public void onRightStickyEdge(SwipeLayout swipeLayout, boolean swiped) {
        // Row clicks stay off until onLeftStickyEdge runs; the flag is stored before bind so the
        // rebind sees the new state.
        this.holder.itemView.setEnabled(false);
        this.holder.isSwiped = swiped;
        this.holder.bind(this.event, this.position);
    }
}
