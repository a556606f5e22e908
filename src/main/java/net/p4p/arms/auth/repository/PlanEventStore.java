package net.p4p.arms.auth.repository;

import android.text.format.DateUtils;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import e.i.a.a.StoreOptions;
import e.i.a.a.MapStore;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;

/**
 * Adds one bulk removal on top of MapStore, typed to PlanEvent.
 */
public class PlanEventStore extends MapStore<PlanEvent> {

    protected PlanEventStore(StoreOptions<PlanEvent> options) {
        super(options);

    }

    /**
     * Removes this plan's events dated after now, and its unfinished events dated today.
     */
    public void removeEventsForPlan(String planID) {
        Date date = new Date();
        // A ConcurrentHashMap copy allows entries to be removed while iterating over it.
        Map<String, PlanEvent> newMap = new ConcurrentHashMap<>();

        // If no value is held, newMap stays empty and an empty map is written.
        if(subject != null && subject.getValue() != null && subject.getValue().getValue() != null) {
            newMap.putAll(subject.getValue().getValue());
        }

        for (Map.Entry<String, PlanEvent> entry : newMap.entrySet()) {

            // Example at 10:00, removing plan A: A at 18:00 today goes; A today, not done, goes; A
            // today, done, stays; plan B stays.
            if(entry.getValue().getPlanID().equals(planID) && (entry.getValue().getDate().after(date)
                    || (DateUtils.isToday(entry.getValue().getDate().getTime()) && !entry.getValue().isDone()))) {
                newMap.remove(entry.getKey());
            }
        }
        reference.setValue(newMap);
    }
}
