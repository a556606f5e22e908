package net.p4p.arms.main.calendar.events;

import io.reactivex.Notification;

import content.data.db.realm.models.plan.Plan;
import content.data.db.realm.models.workout.Workout;

import io.realm.sa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.p4p.arms.engine.data.providers.WorkoutConverter;
import net.p4p.arms.core.DisposablePresenter;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.engine.firebase.models.plan.PlanSchedule;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.main.calendar.plan.PlanEventIndex;
import net.p4p.arms.main.workouts.details.completed.CompletedWorkoutUtils;
import net.p4p.arms.support.AdConfig;

class CalendarEventsPresenter extends DisposablePresenter<CalendarEventsView> {
    /**
     * Null until the first plan load creates it; later loads reuse it and replace its events.
     */
    PlanEventIndex calendar;

    CalendarEventsPresenter(CalendarEventsView calendarEventsView) {
        super(calendarEventsView);
    }

    private void subscribeWorkouts(Map<Flavor, List<Long>> map) {
        f.c.o mergeWorkoutObservables = mergeWorkoutObservables(map.keySet());
        addDisposables(mergeWorkoutObservables.a(new WorkoutMapConsumer(this, map)));
    }

    private void updateCalendar(Map<String, PlanEvent> map) {
        if (this.calendar == null) {
            this.calendar = new PlanEventIndex();
        }
        // Must run before subscribeWorkouts, since onWorkoutsLoaded writes into this index.
        this.calendar.setPlanEvents(map);
    }

    final void onPlansLoaded(Map<String, PlanSchedule> map, Map<String, PlanEvent> map2) {
        updateCalendar(map2);
        Map hashMap = new HashMap();
        for (Map.Entry value : map2.entrySet()) {
            PlanEvent planEvent = (PlanEvent) value.getValue();
            // Only events whose plan has a schedule get a decorator; findFirst yields null when no
            // Plan has that pID.
            if (map.containsKey(planEvent.getPlanID())) {
                PlanSchedule planSchedule = map.get(planEvent.getPlanID());
                sa query = this.context.getRealm().I(Plan.class);
                query.a("pID", Integer.valueOf(planSchedule.getP4pPlanID()));
                this.calendar.addDecorator(planEvent.getPlanID(), (Plan) query.findFirst());
            }
            List arrayList;
            // Groups workout ids by app flavor and keeps duplicates, e.g. two events of one flavor
            // with workout 5 give that flavor [5, 5].
            if (hashMap.containsKey(planEvent.getAppID())) {
                arrayList = (List) hashMap.get(planEvent.getAppID());
            } else {
                arrayList = new ArrayList();
                hashMap.put(planEvent.getAppID(), arrayList);
            }
            arrayList.add(Long.valueOf(planEvent.getWorkoutID()));
        }
        subscribeWorkouts(hashMap);
    }

    /**
     * Returns null for an empty set; onPlansLoaded never passes one, because every event adds its
     * flavor.
     */
    private f.c.o<Notification<Map<String, UserWorkout>>> mergeWorkoutObservables(Set<Flavor> set) {
        f.c.o<Notification<Map<String, UserWorkout>>> merged = null;
        for (Flavor flavor : set) {
            f.c.o<Notification<Map<String, UserWorkout>>> workouts = this.context.getFirebaseManager().getUserWorkouts(flavor).IH();
            if (merged == null) {
                merged = workouts;
            } else {
                merged.a(workouts);
            }
        }
        return merged;
    }

    @Override
    protected void initDisposables(f.c.b.a_2 disposables) {
        // Null or empty arguments show the empty state and subscribe to nothing.
        Map map = (Map) this.view.getFragment().getArguments().getSerializable("plan_event_list");
        PlanSuccessCallback planSuccessCallback = new PlanSuccessCallback(this, map);
        if (map == null || map.isEmpty()) {
            this.view.showEmptyState();
            return;
        }
        // Registered with the disposables before subscribing, so the request is disposed together
        // with the presenter.
        disposables.b(planSuccessCallback);
        this.context.getFirebaseManager().getPlanSchedules().a(planSuccessCallback);
    }

    public void onWorkoutsLoaded(Map map, Notification notification) throws Exception {
        Iterator it;
        Long l;
        String key;
        sa query;
        if (notification.zN()) {
            Map map2 = (Map) notification.getValue();
            WorkoutConverter workoutConverter = new WorkoutConverter(this.context);
            Iterator it2 = map.entrySet().iterator();
            while (it2.hasNext()) {
                Entry entry = (Entry) it2.next();
                it = ((List) entry.getValue()).iterator();
                while (it.hasNext()) {
                    l = (Long) it.next();
                    key = String.valueOf(l);
                    // Ids above 1000 are looked up in the loaded user workouts, the rest in the local database
                    if (l.longValue() > 1000) {
                        // An id missing from the loaded map is skipped and that workout never
                        // reaches the calendar; the id is set on the workout before conversion.
                        if (map2.containsKey(key)) {
                            ((UserWorkout) map2.get(key)).setUserWorkoutId(l.longValue());
                            this.calendar.addWorkout((Flavor) entry.getKey(), workoutConverter.toWorkout((UserWorkout) map2.get(key)));
                        }
                    } else {
                        query = this.context.getRealm().I(Workout.class);
                        query.a("wID", l);
                        this.calendar.addWorkout((Flavor) entry.getKey(), (Workout) query.findFirst());
                    }
                }
            }
            // The calendar is redrawn only when the ad config loads; a failed load is only printed
            // and leaves the view unchanged.
            this.context.getAdManager().loadAdConfig().a(new ReloadSuccessConsumer(this), ThrowableLogger.INSTANCE);
        } else if (notification.getError() instanceof e.i.a.a.l_2) {
            Iterator it3 = map.entrySet().iterator();
            while (it3.hasNext()) {
                Entry entry2 = (Entry) it3.next();
                it = ((List) entry2.getValue()).iterator();
                while (it.hasNext()) {
                    l = (Long) it.next();
                    query = this.context.getRealm().I(Workout.class);
                    query.a("wID", l);
                    this.calendar.addWorkout((Flavor) entry2.getKey(), (Workout) query.findFirst());
                }
            }
            this.context.getAdManager().loadAdConfig().a(new ReloadErrorConsumer(this), ThrowableLogger.INSTANCE);
        }
    }

    public void showCompletedWorkout(AdConfig adConfig) throws Exception {
        this.view.updateCalendarView(this.calendar, CompletedWorkoutUtils.shouldShowAd(this.context, adConfig, AdConfig.DEFAULT));
    }

    public void showCompletedWorkoutAfterError(AdConfig adConfig) throws Exception {
        this.view.updateCalendarView(this.calendar, CompletedWorkoutUtils.shouldShowAd(this.context, adConfig, AdConfig.DEFAULT));
    }
}
