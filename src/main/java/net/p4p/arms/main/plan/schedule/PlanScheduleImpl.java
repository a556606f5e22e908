/*
 * Answers schedule questions by scanning the event list on each call and comparing event dates
 * with the device clock. getNextEventMillis finds the earliest event from the start of today
 * onward. getDateLabel turns that into a "today" string or a relative time span. Nothing is
 * cached, so results change as the clock moves, and the list is held as given.
 */
package net.p4p.arms.main.plan.schedule;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.model.schedule.Workout;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.seven.R;

public class PlanScheduleImpl implements PlanSchedule {
    private List<PlanEvent> events;
    private Workout details;

    public PlanScheduleImpl(List<PlanEvent> events, Workout details) {
        this.events = events;
        this.details = details;
    }

    @Override
    public PlanEvent getTodayEvent() {
        // Returns the first event dated today in list order, or null if there is none.
        for (PlanEvent planEvent : events) {
            if (DateUtils.isToday(planEvent.getDate().getTime()))
                return planEvent;
        }

        return null;
    }

    @Override
    public Workout getDetails() {
        return this.details;
    }

    @Override
    public List<PlanEvent> getEvents() {
        return this.events;
    }

    @Override
    public int getDoneCount() {
        int i = 0;
        for (PlanEvent planEvent : events) {
            if (planEvent.isDone())
                ++i;
        }
        return i;
    }

    @Override
    public CharSequence getDateLabel(Context context) {
        long nextEventMillis = getNextEventMillis();
        // No event from today on: there is no next date to tell.
        if (nextEventMillis == Long.MAX_VALUE) return "";
        // The relative span uses minResolution 0 and omits the year; for example, an event two
        // days ahead gives a phrase such as "in 2 days".
        return DateUtils.isToday(nextEventMillis) ? context.getString(R.string.program_workout_today_session) : DateUtils.getRelativeTimeSpanString(nextEventMillis, new Date().getTime(), 0, DateUtils.FORMAT_NO_YEAR);
    }

    @Override
    public int getNextEventIndex() {
        // The result is 1-based: the first event later than now gives 1, the second gives 2, and 0
        // means there is no future event. It is the first such event in list order, not the
        // earliest by date.
        long time = new Date().getTime();
        int i = 0;
        for (PlanEvent planEvent : events) {
            i++;
            if (planEvent.getDate().getTime() > time)
                return i;
        }
        return 0;
    }

    public long getNextEventMillis() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date());
        // Truncating to midnight in the default time zone keeps events from earlier today in
        // range; at 15:00, an event at 09:00 today still qualifies.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        long nextMillis = Long.MAX_VALUE;
        for (PlanEvent planEvent : events) {
            long time = planEvent.getDate().getTime();
            // Keeps the smallest date at or after midnight; the result stays Long.MAX_VALUE when
            // none qualifies, which getDateLabel checks.
            if (time - timeInMillis >= 0 && time < nextMillis)
                nextMillis = time;
        }
        return nextMillis;
    }
}
