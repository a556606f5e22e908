/*
 * Shows a plan's title, plus its description when the meta-data flag is set, both looked up in the
 * activity's Realm by the plan id. The close button passes control to the callback given at
 * creation. The start button writes a new schedule and one dated event per planned workout to the
 * signed-in user's stores. The callback is held in a field, not in the arguments, so only an
 * instance built by newInstance has one.
 */
package net.p4p.arms.main.plan.details.empty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import app.model.schedule.WeekSchedule;
import app.model.schedule.Workout;
import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.engine.firebase.models.plan.PlanSchedule;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.main.plan.dialog.BackPressCallback;
import net.p4p.seven.R;

/**
 * The start page of a plan the user has not started.
 */
public class PlanEmptyFragment extends BaseMvpFragment<BasePresenter<?>> {

    /**
     * Read from the arguments in onCreateView, and narrowed to int when startPlan builds the
     * schedule.
     */
    private long planId;
    private BackPressCallback backPressCallback;

    public static PlanEmptyFragment newInstance(long planId, boolean metaData, BackPressCallback callback) {
        Bundle arguments = new Bundle();
        arguments.putLong("plan_id", planId);
        arguments.putBoolean("plan_meta_data", metaData);
        PlanEmptyFragment fragment = new PlanEmptyFragment();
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
        View view = inflater.inflate(R.layout.fragment_plan_empty, container, false);
        planId = getArguments().getLong("plan_id");
        // The plan with this id must exist in Realm, because its title and description are read
        // with no null check.
        Workout plan = baseActivity.getRealm().where(Workout.class).equalTo("pID", planId).findFirst();
        String language = LocaleHelper.getShortLanguageCode();
        ((TextView) view.findViewById(R.id.planTitle)).setText(plan.getTitle().getLocalizedString(language));
        TextView description = view.findViewById(R.id.planDescription);
        description.setText(plan.getDescription().getLocalizedString(language));
        // The description text is always filled in; only its visibility depends on the flag.
        description.setVisibility(getArguments().getBoolean("plan_meta_data") ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.dialogClose).setOnClickListener(v -> backPressCallback.onBackPressed());
        view.findViewById(R.id.planStartButton).setOnClickListener(v -> startPlan(plan));
        return view;
    }

    /**
     * Writes the user's schedule of the plan and an event for each workout of its weeks, the
     * first week's Monday being today.
     */
    private void startPlan(Workout plan) {
        // With no signed-in user nothing is written, and a long toast asks the user to sign in.
        if (!Stores.planStore().isSignedIn()) {
            Toast.makeText(getContext(), R.string.plan_sign_in, Toast.LENGTH_LONG).show();
            return;
        }
        // The schedule is pushed first because the key that push returns tags every event written
        // below.
        String scheduleKey = Stores.planStore().push(new PlanSchedule((int) planId, true));
        // The base date is today at local midnight, and every event date below adds a whole number
        // of days to it.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        for (WeekSchedule week : plan.getStructure()) {
            // asArray gives one workout id per day slot, with slot 0 on the base day of that week.
            // An id of 0 marks a day that gets no event.
            int[] workoutIds = week.asArray();
            for (int day = 0; day < workoutIds.length; day++) {
                if (workoutIds[day] != 0) {
                    Calendar date = (Calendar) today.clone();
                    // The offset is (week - 1) * 7 + day, so weeks count from 1. For example, week
                    // 2, slot 3 gives 7 + 3 = 10 days after today, and week 1, slot 0 falls on
                    // today.
                    date.add(Calendar.DAY_OF_MONTH, (week.getWeek() - 1) * 7 + day);
                    // Each event holds the schedule key, the current flavor, the workout id and
                    // the computed date.
                    Stores.planEventStore().push(new PlanEvent(scheduleKey, Flavor.getCurrentFlavor(), workoutIds[day], date.getTime()));
                }
            }
        }
    }
}
