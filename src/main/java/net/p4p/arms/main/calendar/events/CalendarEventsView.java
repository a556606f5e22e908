package net.p4p.arms.main.calendar.events;

import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.ViewContext;
import net.p4p.arms.main.calendar.plan.PlanEventIndex;

interface CalendarEventsView extends ViewContext {
    BaseMvpFragment getFragment();

    void showEmptyState();

    /**
     * Receives the filled index plus the ad flag computed by AdVisibility.shouldShow.
     */
    void updateCalendarView(PlanEventIndex planEventIndex, boolean showAd);
}
