/*
 * Subscribes to the user's event store while its view exists. Each time a result arrives, it
 * builds a schedule from the events whose plan id equals the schedule key and fills in the title,
 * description, current workout and progress bar. The listener is created in onViewCreated and
 * disposed in onDestroyView. As in the start page, the close callback is held only in a field set
 * by newInstance.
 */
package net.p4p.arms.main.plan.details.persist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import app.model.schedule.Workout;
import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.main.plan.dialog.BackPressCallback;
import net.p4p.arms.main.plan.schedule.PlanSchedule;
import net.p4p.arms.main.plan.schedule.PlanScheduleImpl;
import net.p4p.seven.R;

/**
 * The progress page of a plan the user runs: today's workout or the next one, and how many are
 * done.
 */
public class PlanPersistFragment extends BaseMvpFragment<BasePresenter<?>> {

    private BackPressCallback backPressCallback;
    /**
     * A new listener is made for each view, and onDestroyView disposes it, so a recreated view
     * subscribes afresh.
     */
    private PersistEventsListener eventsListener;

    public static PlanPersistFragment newInstance(long planId, boolean metaData, String scheduleKey, BackPressCallback callback) {
        Bundle arguments = new Bundle();
        arguments.putLong("plan_id", planId);
        arguments.putBoolean("plan_meta_data", metaData);
        arguments.putString("schedule_key", scheduleKey);
        PlanPersistFragment fragment = new PlanPersistFragment();
        fragment.setArguments(arguments);
        fragment.backPressCallback = callback;
        return fragment;
    }

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_persist, container, false);
        view.findViewById(R.id.dialogClose).setOnClickListener(v -> backPressCallback.onBackPressed());
        view.findViewById(R.id.planDescription).setVisibility(getArguments().getBoolean("plan_meta_data") ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        eventsListener = new PersistEventsListener(this);
        // Subscribed after onCreateView has returned, so a result that arrives at once already
        // finds a view to fill in.
        Stores.planEventStore().subscribe(eventsListener);
    }

    @Override
    public void onDestroyView() {
        eventsListener.dispose();
        super.onDestroyView();
    }

    /**
     * Shows the schedule's events as the user's store holds them now.
     */
    public void refresh() {
        Map<String, PlanEvent> all = Stores.planEventStore().getValue();
        View view = getView();
        // With no data yet or no view there is nothing to draw; the listener calls refresh again
        // on the next result.
        if (all == null || view == null) {
            return;
        }
        List<PlanEvent> events = new ArrayList<>();
        for (PlanEvent event : all.values()) {
            // The events' plan id field holds the schedule key written when the plan started, not
            // the plan's catalog id.
            if (event.getPlanID().equals(getArguments().getString("schedule_key"))) {
                events.add(event);
            }
        }
        // Sorted by date so that the indexes the schedule reports line up with this list, which is
        // indexed below.
        events.sort(Comparator.comparing(PlanEvent::getDate));
        Workout plan = baseActivity.getRealm().where(Workout.class).equalTo("pID", getArguments().getLong("plan_id")).findFirst();
        PlanSchedule schedule = new PlanScheduleImpl(events, plan);
        PlanEvent event = schedule.getTodayEvent();
        // With no event today, this falls back to the event just before the next one. For example,
        // a next index of 3 shows events[2], while a next index of 0 leaves no event.
        if (event == null && schedule.getNextEventIndex() > 0) {
            event = events.get(schedule.getNextEventIndex() - 1);
        }
        String language = LocaleHelper.getShortLanguageCode();
        ((TextView) view.findViewById(R.id.planTitle)).setText(schedule.getDetails().getTitle().getLocalizedString(language));
        ((TextView) view.findViewById(R.id.planDescription)).setText(schedule.getDetails().getDescription().getLocalizedString(language));
        // When no event is chosen, the date and workout texts keep whatever they showed before.
        if (event != null) {
            // This is the workout entity class, which is separate from the plan's Workout; if none
            // is found, the day text is set to null and shows empty.
            workout.Workout eventWorkout = baseActivity.getRealm().where(workout.Workout.class).equalTo("wID", event.getWorkoutID()).findFirst();
            ((TextView) view.findViewById(R.id.planScheduleDate)).setText(schedule.getDateLabel(getContext()));
            ((TextView) view.findViewById(R.id.planDay)).setText(eventWorkout == null ? null : eventWorkout.getTitle().getLocalizedString(language));
        }
        ProgressBar progress = view.findViewById(R.id.planProgressBar);
        // The maximum is the number of events and the progress is the done count, so 3 done out of
        // 8 events fills 3/8 of the bar.
        progress.setMax(schedule.getEvents().size());
        progress.setProgress(schedule.getDoneCount());
    }
}
