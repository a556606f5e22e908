/*
 * Builds the PlanEventIndex shown for a list of calendar events and hands it to the view.
 * initDisposables reads the events from the fragment arguments and subscribes a
 * PlanSuccessCallback to the plan store; onPlansLoaded then fills the index, attaches plans and
 * groups workout ids by flavor. Those groups drive one merged subscription to the user-workout
 * stores, and onWorkoutsLoaded adds the workouts before the inventory's AdConfig triggers the view
 * update. The calendar field carries state along this path, so onPlansLoaded must run before
 * onWorkoutsLoaded.
 */
package net.p4p.arms.main.calendar.events;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import workout.Workout;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.engine.data.providers.WorkoutConverter;
import net.p4p.arms.core.DisposablePresenter;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.engine.firebase.models.plan.PlanSchedule;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.main.calendar.plan.PlanEventIndex;
import net.p4p.arms.main.exercises.details.AdVisibility;
import net.p4p.arms.support.AdConfig;

class CalendarEventsPresenter extends DisposablePresenter<CalendarEventsView> {
    /**
     * Created by updateCalendar; every later step uses it without a null check.
     */
    PlanEventIndex calendar;

    CalendarEventsPresenter(CalendarEventsView calendarEventsView) {
        super(calendarEventsView);
    }

    private void subscribeWorkouts(Map<Flavor, List<Long>> workoutIds) {
        // The subscription joins the presenter's disposables; the consumer keeps the id groups so
        // each notification can be matched against them.
        addDisposables(mergeWorkoutObservables(workoutIds.keySet()).subscribe(new WorkoutMapConsumer(this, workoutIds)));
    }

    private void updateCalendar(Map<String, PlanEvent> events) {
        if (this.calendar == null) {
            this.calendar = new PlanEventIndex();
        }
        this.calendar.setPlanEvents(events);
    }

    final void onPlansLoaded(Map<String, PlanSchedule> schedules, Map<String, PlanEvent> events) {
        // Must come first: it creates the calendar that addPlan writes to below.
        updateCalendar(events);
        // Keyed by the event's app id, which later code casts to Flavor; e.g. three events of one
        // flavor give one key with three ids, and duplicate ids are kept.
        Map workoutIds = new HashMap();
        for (Map.Entry entry : events.entrySet()) {
            PlanEvent planEvent = (PlanEvent) entry.getValue();
            // Only events whose plan has a schedule get their plan; findFirst yields null when no
            // Plan has that pID.
            if (schedules.containsKey(planEvent.getPlanID())) {
                PlanSchedule planSchedule = schedules.get(planEvent.getPlanID());
                RealmQuery query = this.context.getRealm().where(app.model.schedule.Workout.class);
                query.equalTo("pID", Integer.valueOf(planSchedule.getP4pPlanID()));
                this.calendar.addPlan(planEvent.getPlanID(), (app.model.schedule.Workout) query.findFirst());
            }
            List ids;
            // Each event adds its key, so a non-empty event map always gives the merge at least
            // one flavor.
            if (workoutIds.containsKey(planEvent.getAppID())) {
                ids = (List) workoutIds.get(planEvent.getAppID());
            } else {
                ids = new ArrayList();
                workoutIds.put(planEvent.getAppID(), ids);
            }
            ids.add(Long.valueOf(planEvent.getWorkoutID()));
        }
        subscribeWorkouts(workoutIds);
    }

    /**
     * Chains each flavor's user-workout stream with mergeWith, so onWorkoutsLoaded runs for a
     * notification from any store. The set is not empty here, since every event adds a key and
     * events are only loaded when present.
     */
    private Observable<Notification<Map<String, UserWorkout>>> mergeWorkoutObservables(Set<Flavor> set) {
        Observable<Notification<Map<String, UserWorkout>>> merged = null;
        for (Flavor flavor : set) {
            Observable<Notification<Map<String, UserWorkout>>> workouts = Stores.userWorkoutStore(flavor).asObservable();
            if (merged == null) {
                merged = workouts;
            } else {
                merged = merged.mergeWith(workouts);
            }
        }
        return merged;
    }

    @Override
    protected void initDisposables(CompositeDisposable disposables) {
        Map events = (Map) this.view.getFragment().getArguments().getSerializable("plan_event_list");
        PlanSuccessCallback planSuccessCallback = new PlanSuccessCallback(this, events);
        // With no events nothing is subscribed, and the calendar stays null.
        if (events == null || events.isEmpty()) {
            this.view.showEmptyState();
            return;
        }
        // Added before subscribing so the plan listener is disposed along with the presenter.
        disposables.add(planSuccessCallback);
        Stores.planStore().subscribe(planSuccessCallback);
    }

    /**
     * Runs once per merged notification and walks every flavor's ids each time, not only those of
     * the emitting store; a completion notification matches neither branch and does nothing.
     */
    public void onWorkoutsLoaded(Map workoutIds, Notification notification) throws Exception {
        Iterator it;
        Long workoutId;
        String key;
        RealmQuery query;
        if (notification.isOnNext()) {
            Map userWorkouts = (Map) notification.getValue();
            WorkoutConverter workoutConverter = new WorkoutConverter(this.context);
            Iterator entries = workoutIds.entrySet().iterator();
            while (entries.hasNext()) {
                Entry entry = (Entry) entries.next();
                it = ((List) entry.getValue()).iterator();
                while (it.hasNext()) {
                    workoutId = (Long) it.next();
                    // Example: 1005 is looked up as "1005" and added only if present; 1000 goes to
                    // Realm because the test is strictly greater.
                    key = String.valueOf(workoutId);
                    // Ids above 1000 are looked up in the loaded user workouts, the rest in the local database
                    if (workoutId.longValue() > 1000) {
                        if (userWorkouts.containsKey(key)) {
                            ((UserWorkout) userWorkouts.get(key)).setUserWorkoutId(workoutId.longValue());
                            this.calendar.addWorkout((Flavor) entry.getKey(), workoutConverter.convert((UserWorkout) userWorkouts.get(key)));
                        }
                    } else {
                        // findFirst gives null when no wID matches, and that null still reaches
                        // addWorkout.
                        query = this.context.getRealm().where(Workout.class);
                        query.equalTo("wID", workoutId);
                        this.calendar.addWorkout((Flavor) entry.getKey(), (Workout) query.findFirst());
                    }
                }
            }
            // The ad config is awaited only after all workouts are added; errors are just printed.
            this.context.getServiceManager().observeInventory().subscribe(new ReloadSuccessConsumer(this), ThrowableLogger.INSTANCE);
        } else if (notification.isOnError()) {
            Iterator entries = workoutIds.entrySet().iterator();
            while (entries.hasNext()) {
                Entry entry = (Entry) entries.next();
                it = ((List) entry.getValue()).iterator();
                while (it.hasNext()) {
                    workoutId = (Long) it.next();
                    // The user's own workouts, above 1000, are not in the local database.
                    if (workoutId.longValue() > 1000) {
                        continue;
                    }
                    query = this.context.getRealm().where(Workout.class);
                    query.equalTo("wID", workoutId);
                    this.calendar.addWorkout((Flavor) entry.getKey(), (Workout) query.findFirst());
                }
            }
            // Same ad step as the success path, but through ReloadErrorConsumer.
            this.context.getServiceManager().observeInventory().subscribe(new ReloadErrorConsumer(this), ThrowableLogger.INSTANCE);
        }
    }

    /**
     * Reached through ReloadSuccessConsumer; the ad flag comes from AdVisibility given the loaded
     * config and AdConfig.DEFAULT.
     */
    public void showCompletedWorkout(AdConfig adConfig) throws Exception {
        this.view.updateCalendarView(this.calendar, AdVisibility.shouldShow(this.context, adConfig, AdConfig.DEFAULT));
    }

    /**
     * Same result as showCompletedWorkout, reached when the user-workout store failed.
     */
    public void showCompletedWorkoutAfterError(AdConfig adConfig) throws Exception {
        this.view.updateCalendarView(this.calendar, AdVisibility.shouldShow(this.context, adConfig, AdConfig.DEFAULT));
    }
}
