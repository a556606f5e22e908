/*
 * Stand-in for material-calendarview 1.4.3 (com.prolificinteractive:material-calendarview: served,
 * but its month pager is built on the support library's ViewPager, which the AndroidX build does
 * not hold): one month of day cells under its title, arrows to the months around it. The
 * decorators style the cells; a tapped cell becomes the selected day and the listener hears it.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final GridLayout days;
    /** The first day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    private OnDateSelectedListener listener;
    private CalendarDay selected;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.addView(arrow("<", -1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(arrow(">", 1));
        addView(header);
        days = new GridLayout(context);
        days.setColumnCount(7);
        addView(days);
        month.set(Calendar.DAY_OF_MONTH, 1);
        draw();
    }

    private Button arrow(String text, int months) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            month.add(Calendar.MONTH, months);
            draw();
        });
        return button;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        draw();
    }

    public void removeDecorators() {
        decorators.clear();
        draw();
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    /** Selects the day and shows its month. */
    public void setSelectedDate(CalendarDay day) {
        // A null day throws here, at day.year, where the library clears the selection.
        selected = day;
        month.set(day.year, day.month, 1);
        draw();
    }

    private void draw() {
        title.setText(DateFormat.format("MMMM yyyy", month));
        days.removeAllViews();
        int blanks = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            days.addView(new TextView(getContext()), cellParams());
        }
        for (int number = 1; number <= month.getActualMaximum(Calendar.DAY_OF_MONTH); number++) {
            CalendarDay day = new CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), number);
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            SpannableString text = new SpannableString(String.valueOf(number));
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            TextView cell = new TextView(getContext());
            cell.setTag(day);
            cell.setGravity(Gravity.CENTER);
            cell.setText(text);
            cell.setBackground(facade.background);
            cell.setTypeface(null, day.equals(selected) ? Typeface.BOLD : Typeface.NORMAL);
            cell.setOnClickListener(v -> {
                setSelectedDate(day);
                if (listener != null) {
                    listener.onDateSelected(this, day, true);
                }
            });
            days.addView(cell, cellParams());
        }
    }

    /** An equal share of the row. */
    private static GridLayout.LayoutParams cellParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                GridLayout.spec(GridLayout.UNDEFINED, 1f));
        params.width = 0;
        return params;
    }
}
