/*
 * Receives one day's events as a serializable map argument and creates a CalendarEventsPresenter,
 * which answers through showEmptyState or updateCalendarView. An update builds a new
 * CalendarEventsAdapter from the PlanEventIndex and, when asked, requests a native ad for it,
 * gated by the calendar ad flag and the user's purchases. The two view methods switch between the
 * list and the empty label.
 */
package net.p4p.arms.main.calendar.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.Map;

import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.engine.ads.AdManager;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.main.calendar.plan.PlanEventIndex;
import net.p4p.arms.main.exercises.details.AdPlacementObserver;
import net.p4p.seven.R;

/**
 * The events of the day selected in the calendar, with a native ad after them as the ad flag and
 * the list's flag say, or the empty state.
 */
public class CalendarEventsFragment extends BaseMvpFragment<CalendarEventsPresenter> implements CalendarEventsView {

    private RecyclerView list;
    private View emptyState;

    public static CalendarEventsFragment newInstance(Map<String, PlanEvent> events) {
        Bundle arguments = new Bundle();
        // The map must be Serializable; CalendarFragment passes a HashMap.
        arguments.putSerializable("plan_event_list", (Serializable) events);
        CalendarEventsFragment fragment = new CalendarEventsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected CalendarEventsPresenter createPresenter() {
        return new CalendarEventsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_events, container, false);
        list = view.findViewById(R.id.calendarEventsRecycler);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        emptyState = view.findViewById(R.id.calendarEventsNoEventsLabel);
        return view;
    }

    @Override
    public BaseMvpFragment getFragment() {
        return this;
    }

    @Override
    public void showEmptyState() {
        // Only one of the list and the empty label is ever visible, and each method sets both.
        list.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCalendarView(PlanEventIndex planEventIndex, boolean showAd) {
        emptyState.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        // Every update gets a new adapter, so an ad loaded for an earlier adapter never shows in
        // the new one.
        CalendarEventsAdapter adapter = new CalendarEventsAdapter(baseActivity, planEventIndex);
        list.setAdapter(adapter);
        if (showAd) {
            // The ad is requested after the adapter is attached, so onContentAdLoaded updates the
            // list on screen.
            AdPlacementObserver.loadListAd(baseActivity, AdManager.INSTANCE.isCalendarStreamAdsEnabled(), adapter);
        }
    }
}
