/*
 * Forwards every click, with the clicked view, to the one navigation item given at construction.
 */
package net.p4p.arms.main;

import android.view.View;

/**
 * The toolbar action of the calendar section.
 */
final class CalendarClickListener implements View.OnClickListener {

    private final NavigationItem item;

    CalendarClickListener(NavigationItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.onCalendarClicked(view);
    }
}
