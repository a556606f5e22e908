/*
 * Hosts the month view and keeps the user's latest event map, keyed by store key, which
 * PlanEventsListener delivers once the view exists. Each delivery rebuilds the day decorators and
 * lists the selected day's events again. Every change of date filters that map down to one
 * calendar day and swaps in a new CalendarEventsFragment below the month. The subscription is made
 * in onViewCreated and disposed of in onDestroyView, so events only arrive while calendarView
 * exists.
 */
package net.p4p.arms.main.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.main.calendar.decorate.EmptyDayDecorator;
import net.p4p.arms.main.calendar.decorate.SelectedDaysDecorator;
import net.p4p.arms.main.calendar.events.CalendarEventsFragment;
import net.p4p.seven.R;

/**
 * The calendar section: the month with today circled and a dot on each day with planned
 * workouts, and under it the selected day's events.
 */
public class CalendarFragment extends BaseMvpFragment<BasePresenter<?>> implements OnDateSelectedListener {

    private MaterialCalendarView calendarView;
    private PlanEventsListener eventsListener;
    /**
     * This starts empty, so a date picked before the first delivery lists no events instead of
     * failing.
     */
    private Map<String, PlanEvent> events = new HashMap<>();

    @Override
    protected BasePresenter<?> createPresenter() {
        // There is no presenter: the store subscription and the child fragment do all the work.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        calendarView = view.findViewById(R.id.calendarView);
        calendarView.setOnDateChangedListener(this);
        // Today is selected from the start, so getSelectedDate in showEvents always has a day to
        // list again.
        calendarView.setSelectedDate(CalendarDay.today());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The subscription is made after onCreateView has set calendarView, because every callback
        // reaches showEvents, which uses it.
        eventsListener = new PlanEventsListener(this);
        Stores.planEventStore().subscribe(eventsListener);
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops deliveries to a fragment whose views are gone.
        eventsListener.dispose();
        super.onDestroyView();
    }

    /**
     * Dots the days of the user's events and shows the selected day's again.
     */
    void showEvents(Map<String, PlanEvent> events) {
        this.events = events;
        // A set keeps one entry per day, so two events on the same day give a single dot.
        Set<CalendarDay> days = new HashSet<>();
        for (PlanEvent event : events.values()) {
            days.add(CalendarDay.from(event.getDate()));
        }
        // The old decorators are removed first; otherwise each delivery would stack another pair
        // on top of the last.
        calendarView.removeDecorators();
        calendarView.addDecorator(new EmptyDayDecorator(getContext()));
        calendarView.addDecorator(new SelectedDaysDecorator(baseActivity, days));
        // This lists the currently selected day again from the new map, so additions and removals
        // show without the user tapping a date.
        onDateSelected(calendarView, calendarView.getSelectedDate(), true);
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        HashMap<String, PlanEvent> dayEvents = new HashMap<>();
        for (Map.Entry<String, PlanEvent> event : events.entrySet()) {
            // The match is by calendar day, so every event on that date is listed, whatever its
            // time; for example, morning and evening events on one date both appear.
            if (CalendarDay.from(event.getValue().getDate()).equals(date)) {
                dayEvents.put(event.getKey(), event.getValue());
            }
        }
        // The whole events fragment is replaced on every selection, and the commit allows state
        // loss because store deliveries can come in after the state has been saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.calendarEventsContainer, CalendarEventsFragment.newInstance(dayEvents))
                .commitAllowingStateLoss();
    }

    /**
     * Leads to the workouts, whose details add a workout to the calendar.
     */
    public void onAddClick() {
        ((BottomNavigationView) getActivity().findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_workouts);
    }
}
