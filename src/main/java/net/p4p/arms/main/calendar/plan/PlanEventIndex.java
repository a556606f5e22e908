/*
 * Indexes plan events by key, plans by key, and workouts by app and id. Callers fill it through
 * the setter and add methods, then resolve an event's key or its workout. setPlanEvents must run
 * before keyOf or getPlanEvents, which read that map.
 */
package net.p4p.arms.main.calendar.plan;

import app.model.schedule.Workout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;

public class PlanEventIndex {

    private Map<String, PlanEvent> planEvents;
    private Map<String, Workout> plans = new ConcurrentHashMap<>();

    // Workouts grouped by app, then keyed by workout id
    private Map<Flavor, Map<Integer, workout.Workout>> workoutsByApp = new ConcurrentHashMap<>();

    public void setPlanEvents(Map<String, PlanEvent> planEvents) {
        this.planEvents = planEvents;
    }

    public void addPlan(String key, Workout plan) {
        plans.put(key, plan);
    }

    public void addWorkout(Flavor appID, workout.Workout workout) {

        // Each app's inner map is created on its first workout; a repeated id replaces the earlier
        // workout, and the id is narrowed to int.
        if (workoutsByApp.containsKey(appID))
            workoutsByApp.get(appID).put((int) workout.getWid(), workout);
        else {
            Map<Integer, workout.Workout> workoutsById = new ConcurrentHashMap<>();
            workoutsById.put((int) workout.getWid(), workout);
            workoutsByApp.put(appID, workoutsById);
        }
    }

    public String keyOf(PlanEvent planEvent) {
        // Linear search by equals; returns the first matching key in map iteration order, or null
        // if none matches.
        for (Map.Entry<String, PlanEvent> planEventEntry : planEvents.entrySet()) {
            if (planEventEntry.getValue().equals(planEvent))
                return planEventEntry.getKey();
        }

        return null;
    }

    public workout.Workout findWorkout(PlanEvent planned) {
        // Null when the event's app has no workouts or no workout has its id.
        Map<Integer, workout.Workout> workoutMapByID = workoutsByApp.get(planned.getAppID());
        if(workoutMapByID != null)
            return workoutMapByID.get((int) planned.getWorkoutID());
        return null;
    }

    public Workout getPlan(String key) {
        return plans.get(key);
    }

    public List<PlanEvent> getPlanEvents() {
        // A new list each call, so callers can modify it without changing the index.
        return new ArrayList<>(planEvents.values());
    }
}
