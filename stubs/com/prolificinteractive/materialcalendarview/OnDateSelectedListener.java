/*
 * Stand-in for material-calendarview 1.4.3 (see CalendarDay): hears the day the user taps.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {

    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
