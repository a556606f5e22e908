/*
 * Connects the event store's query to PlanPersistFragment. Per-item calls are ignored, and each
 * full map result makes the fragment read the store again and redraw.
 */
package net.p4p.arms.main.plan.details.persist;

import java.util.Map;

import firebase.data.query.listener.MapQueryListener;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;

/**
 * Refreshes the progress page each time the user's events change.
 */
class PersistEventsListener extends MapQueryListener<PlanEvent> {

    private final PlanPersistFragment fragment;

    PersistEventsListener(PlanPersistFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty because refresh reads the whole map from the store itself.
     */
    @Override
    public void onItem(String key, PlanEvent event) {
    }

    @Override
    public void onSuccess(Map<String, PlanEvent> events) {
        fragment.refresh();
    }
}
