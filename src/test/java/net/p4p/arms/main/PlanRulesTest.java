/*
 * Tests plan-event rules without the main screen: looking up an event's workout by flavor and id,
 * a schedule's next event when one sits at today's midnight, and removing one plan's events from
 * the signed-in user's Firebase store. Dates come from CalendarSectionTest.day for the current
 * month, and inDays shifts them by whole days. finish() deletes the user's node, signs out and
 * drains the looper, so later classes find no events or session.
 */
package net.p4p.arms.main;

import static net.p4p.arms.main.CalendarSectionTest.day;
import static net.p4p.arms.main.CalendarSectionTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.main.calendar.plan.PlanEventIndex;
import net.p4p.arms.main.plan.schedule.PlanScheduleImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.Workout;

@RunWith(RobolectricTestRunner.class)
public class PlanRulesTest {

    private static Date today() {
        // The date CalendarSectionTest.day gives for today's day of the month, which
        // aSessionAtTodaysMidnightIsTodays takes to be today's midnight.
        return day(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    private static Date inDays(int days) {
        // The L keeps the product a long; for example, 2 days adds 172,800,000 ms and -1 subtracts
        // 86,400,000.
        return new Date(today().getTime() + days * 86400000L);
    }

    @Test
    public void theIndexFindsAnEventsWorkoutByItsId() {
        Workout workout = new Workout();
        workout.realmSet$wID(3);
        PlanEventIndex index = new PlanEventIndex();
        index.addWorkout(Flavor.SEVEN, workout);
        // An event naming flavor SEVEN and workout id 3 finds the workout added under that flavor.
        assertSame(workout, index.findWorkout(new PlanEvent("plan", Flavor.SEVEN, 3, today())));
    }

    @After
    public void finish() {
        FirebaseDatabase.getInstance().getReference("users/google.com:rules").removeValue();
        FirebaseAuth.getInstance().signOut();
        idle();
    }

    @Test
    public void aSessionAtTodaysMidnightIsTodays() {
        // Aligns SystemClock with the wall clock so both give the same current time.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        PlanScheduleImpl schedule = new PlanScheduleImpl(Arrays.asList(new PlanEvent("plan", Flavor.SEVEN, 1, today()),
                new PlanEvent("plan", Flavor.SEVEN, 2, inDays(2))), null);
        // The midnight event lies before now yet still counts as the next one and is labelled
        // Today, ahead of the event two days on.
        assertEquals(today().getTime(), schedule.getNextEventMillis());
        assertEquals("Today", schedule.getDateLabel(RuntimeEnvironment.getApplication()).toString());
    }

    @Test
    public void removingAPlansEventsLeavesItsPastAndDoneOnesAndOtherPlans() {
        // The store is obtained once before signing in, as PlanSectionTest.start does.
        Stores.planEventStore();
        CalendarSectionTest.signIn("rules");
        Stores.planEventStore().push(new PlanEvent("a", Flavor.SEVEN, 1, inDays(-1)));
        Stores.planEventStore().push(new PlanEvent("a", Flavor.SEVEN, 2, today()));
        Stores.planEventStore().push(new PlanEvent("a", Flavor.SEVEN, 3, inDays(1)));
        String otherToday = Stores.planEventStore().push(new PlanEvent("b", Flavor.SEVEN, 1, today()));
        String otherLater = Stores.planEventStore().push(new PlanEvent("b", Flavor.SEVEN, 2, inDays(1)));
        idle();
        // The first key is taken as plan a's past event, the first one pushed.
        String past = Stores.planEventStore().getValue().keySet().iterator().next();

        Stores.planEventStore().removeEventsForPlan("a");
        idle();
        // Plan a keeps only yesterday's event while today's and tomorrow's go; both of plan b's
        // events stay.
        assertEquals(new HashSet<>(Arrays.asList(past, otherToday, otherLater)), Stores.planEventStore().getValue().keySet());
    }
}
