/*
 * Marks each day in a given collection with a yellow dot, reusing one dot span for every marked
 * cell. The calendar asks shouldDecorate per day and calls decorate for each day found in the set.
 */
package net.p4p.arms.main.calendar.decorate;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

import net.p4p.arms.core.BaseActivity;
import net.p4p.seven.R;

public class SelectedDaysDecorator implements DayViewDecorator {

    private HashSet<CalendarDay> days;

    private com.prolificinteractive.materialcalendarview.spans.DotSpan highlightSpan;

    public SelectedDaysDecorator(BaseActivity activity, Collection<CalendarDay> days) {
        // Copying into a HashSet gives constant-time lookups in shouldDecorate, collapses
        // duplicate days and stops later changes to the caller's collection from altering which
        // days are marked.
        this.days = new HashSet<>(days);

        float spanRadius = 10;

        // Smaller dot on small screens
        if (activity.isSmallScreen())
            spanRadius = 4;

        highlightSpan = new com.prolificinteractive.materialcalendarview.spans.DotSpan(spanRadius, ContextCompat.getColor(activity, R.color.colorPrimaryYellow));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(highlightSpan);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }
}
