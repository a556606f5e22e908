/*
 * Stand-in for material-calendarview 1.4.3 (see CalendarDay): what the decorators give one day's
 * cell, its background and the spans over its number.
 */
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {

    Drawable background;
    final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    public void setBackgroundDrawable(Drawable drawable) {
        background = drawable;
    }

    public void addSpan(Object span) {
        spans.add(span);
    }
}
