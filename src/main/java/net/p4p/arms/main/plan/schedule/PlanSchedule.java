/*
 * Read-only view of one workout plan's schedule: its events, workout details, completed count, and
 * the next or current session with a label for it.
 */
package net.p4p.arms.main.plan.schedule;

import android.content.Context;

import java.util.List;

import app.model.schedule.Workout;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;

public interface PlanSchedule {
    PlanEvent getTodayEvent();

    Workout getDetails();

    List<PlanEvent> getEvents();

    int getDoneCount();

    CharSequence getDateLabel(Context context);

    int getNextEventIndex();
}
