/*
 * Paints an accent empty-circle background behind the calendar cell for the current day. The
 * calendar asks shouldDecorate for each visible day and calls decorate only for matching days.
 */
package net.p4p.arms.main.calendar.decorate;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import net.p4p.seven.R;

public class EmptyDayDecorator implements DayViewDecorator {

    private Context context;
    private CalendarDay date;

    public EmptyDayDecorator(Context context) {

        this.context = context;
        // The date is captured once at construction, so this keeps marking the same day after
        // midnight until a new decorator is created.
        date =  CalendarDay.today();
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.circle_empty_accent));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return date != null && day.equals(date);
    }
}
