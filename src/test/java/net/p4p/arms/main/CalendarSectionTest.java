/*
 * Signs in a test user, pushes one plan and three events (workouts 1 and 2 today, workout 3 on
 * another day of this month), then opens the Calendar tab of MainActivity. The static helpers
 * (idle, signIn, loadCatalog, shown, day, addToCalendar) do not depend on this class's fields.
 * eventsOf clicks a day cell, waits for the list or the empty label, and lays out the list so its
 * rows have view holders. rows waits again when an ad row arrives later, and workouts gathers
 * titles as a set because rows for one day come in no fixed order. finish deletes the user's data
 * and signs out before the activity is destroyed.
 */
package net.p4p.arms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import app.network.ApiClient;
import app.network.model.WorkoutCatalog;
import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.engine.firebase.models.plan.PlanSchedule;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.main.workouts.details.WorkoutDetailsActivity;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The Calendar section for a signed-in user with three events on two days of this month: two
 * today, one on the other day, all of the catalog's plan.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarSectionTest {

    /**
     * The key under which finish deletes the user's data after signIn("cal").
     */
    static final String USER = "google.com:cal";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Date today;
    private Date otherDay;

    /**
     * Runs everything posted to the main looper, then returns.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void signIn(String id) {
        // The framework's clock (DateUtils.isToday) starts in 1970 here; the app's dates are real.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The account JSON exists as a system property only around the sign-in call, then is
        // cleared.
        System.setProperty("google.account", "{\"id\":\"" + id + "\"}");
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("google-id-token:" + id, null));
        System.clearProperty("google.account");
        idle();
    }

    static void loadCatalog() throws Exception {
        // Reads the stub catalog by a path relative to the working directory, and throws if the
        // file is missing.
        ApiClient.createGson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data"))), WorkoutCatalog.class);
    }

    /** Waits until the selected day shows its events or the empty state. */
    static void shown(MainActivity activity) throws InterruptedException {
        // Up to 100 tries of 50 ms; on timeout it returns quietly, and the caller's assertions
        // fail instead.
        for (int i = 0; i < 100; i++) {
            idle();
            RecyclerView list = activity.findViewById(R.id.calendarEventsRecycler);
            // Done once the list has an adapter or the empty-state label is visible.
            if (list.getAdapter() != null || activity.findViewById(R.id.calendarEventsNoEventsLabel).getVisibility() == View.VISIBLE) {
                return;
            }
            Thread.sleep(50);
        }
    }

    static Date day(int dayOfMonth) {
        // Midnight of the given day in the current month, local time; the day values used here
        // (10, 11, 20, 21 or today) stay inside the month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    @Before
    public void start() throws Exception {
        loadCatalog();
        Stores.planStore();
        Stores.planEventStore();
        signIn("cal");
        int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        today = day(dayOfMonth);
        // Example: today is the 16th, so otherDay is the 10th; today is the 15th, so it is the
        // 20th. The two days always differ by at least 5, and the day after otherDay has no
        // events.
        otherDay = day(dayOfMonth > 15 ? 10 : 20);
        // The key the push returns links the three events to this plan.
        String plan = Stores.planStore().push(new PlanSchedule(1, true));
        Stores.planEventStore().push(new PlanEvent(plan, Flavor.SEVEN, 1, today));
        Stores.planEventStore().push(new PlanEvent(plan, Flavor.SEVEN, 2, today));
        Stores.planEventStore().push(new PlanEvent(plan, Flavor.SEVEN, 3, otherDay));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.nav_calendar);
        idle();
    }

    @After
    public void finish() {
        // Removes the user's plans, events and own workouts so each test starts empty.
        FirebaseDatabase.getInstance().getReference("users/" + USER).removeValue();
        FirebaseDatabase.getInstance().getReference("user_workouts/" + USER).removeValue();
        FirebaseAuth.getInstance().signOut();
        idle();
        controller.pause().stop().destroy();
    }

    private TextView cell(Date date) {
        // Day cells are found by their CalendarDay tag.
        return activity.findViewById(R.id.calendarView).findViewWithTag(CalendarDay.from(date));
    }

    private static boolean dotted(TextView cell) {
        // A dotted day carries exactly one DotSpan in its text.
        return ((Spanned) cell.getText()).getSpans(0, cell.length(), DotSpan.class).length == 1;
    }

    /** Selects the day and waits for its list, which follows the purchases' query. */
    private RecyclerView eventsOf(Date date) throws InterruptedException {
        cell(date).performClick();
        shown(activity);
        RecyclerView list = activity.findViewById(R.id.calendarEventsRecycler);
        // A fixed 1000×2000 layout makes the rows' view holders exist for
        // findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Waits until the list has the rows, as its ad follows a second purchases' query, and lays them out. */
    private static RecyclerView rows(RecyclerView list, int count) throws InterruptedException {
        // Up to 100 tries of 50 ms until the adapter holds count rows.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != count; i++) {
            idle();
            Thread.sleep(50);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The event rows' workout titles, the ad's row left out; the events of one day come in no set order. */
    private static Set<String> workouts(RecyclerView list) {
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The ad row is the one that has a native_ad_title view.
            if (list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.native_ad_title) == null) {
                titles.add(text(list, i, R.id.calendarWorkoutTitle));
            }
        }
        return titles;
    }

    /** Swipes the row open, as a finger does, and taps its delete button. */
    private static void swipeAndDelete(View row) {
        long time = SystemClock.uptimeMillis();
        // A leftward drag at y 10 from x 900 to x 100 over 100 ms, after which the delete
        // container must be visible.
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 900, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 10, 0));
        View delete = row.findViewById(R.id.calendarEventsSwipeRightContainer);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        idle();
    }

    /** Adds the catalog workout to today in the calendar from its details, as a user does. */
    static void addToCalendar(long wid) {
        // Opens the details for the given workout id, taps add-to-calendar, and closes the details
        // again.
        ActivityController<WorkoutDetailsActivity> details = Robolectric.buildActivity(WorkoutDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkoutDetailsActivity.class).putExtra("key_workout_id", wid)).setup();
        idle();
        details.get().findViewById(R.id.customizeAddToCalendar).performClick();
        idle();
        details.pause().stop().destroy();
    }

    @Test
    public void theMonthCirclesTodayAndDotsTheDaysWithEvents() {
        // Only today's cell has a background (the circle); both days with events have a dot, and
        // the day after otherDay has none.
        assertNotNull(cell(today).getBackground());
        assertNull(cell(otherDay).getBackground());
        assertTrue(dotted(cell(today)));
        assertTrue(dotted(cell(otherDay)));
        assertFalse(dotted(cell(day(otherDay.getDate() + 1))));
    }

    @Test
    public void selectingADayListsItsEventsWithTheirWorkoutAndPlan() throws Exception {
        RecyclerView list = eventsOf(otherDay);
        assertEquals(1, workouts(list).size());
        // otherDay's single event is workout 3; the catalog stub gives its workout and plan
        // titles.
        assertEquals("Core Builder", text(list, 0, R.id.calendarWorkoutTitle));
        assertEquals("Core Week", text(list, 0, R.id.calendarPlanTitle));

        assertEquals(new HashSet<>(Arrays.asList("Core Starter", "Plank and Crunch")), workouts(eventsOf(today)));
    }

    @Test
    public void aWorkoutAddedFromItsDetailsIsListedAloneTodayWithAndWithoutAPlan() throws Exception {
        // Adds workout 3 to today, giving three rows; only the added row hides its plan title,
        // being outside any plan.
        addToCalendar(3);
        RecyclerView list = eventsOf(today);
        assertEquals(new HashSet<>(Arrays.asList("Core Starter", "Plank and Crunch", "Core Builder")), workouts(list));
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            boolean added = "Core Builder".equals(text(list, i, R.id.calendarWorkoutTitle));
            assertEquals(added ? View.GONE : View.VISIBLE, row.findViewById(R.id.calendarPlanTitle).getVisibility());
        }

        // Even after the user's plans are deleted, the added workout is still listed today.
        FirebaseDatabase.getInstance().getReference("users/" + USER + "/plans").removeValue();
        idle();
        assertTrue(workouts(eventsOf(today)).contains("Core Builder"));
    }

    @Test
    public void aDayWithoutEventsShowsTheEmptyState() throws Exception {
        eventsOf(day(otherDay.getDate() + 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendarEventsNoEventsLabel).getVisibility());
    }

    @Test
    public void swipingADaysLastEventAndDeletingItRemovesTheEventAndItsDot() throws Exception {
        // Deleting otherDay's only event leaves 2 of 3 events, removes that day's dot and shows
        // the empty state.
        swipeAndDelete(eventsOf(otherDay).findViewHolderForAdapterPosition(0).itemView);
        assertEquals(2, Stores.planEventStore().getValue().size());
        assertFalse(dotted(cell(otherDay)));
        assertTrue(dotted(cell(today)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendarEventsNoEventsLabel).getVisibility());
    }

    @Test
    public void anUnpaidUsersDayShowsANativeAdAfterItsEventsWhichStillOpenAndDelete() throws Exception {
        // An unpaid user's today has 3 rows: the two events at 0 and 1, then the ad at 2.
        RecyclerView list = rows(eventsOf(today), 3);
        assertEquals(2, workouts(list).size());
        assertEquals("Ad", text(list, 2, R.id.native_ad_title));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.calendarCellView).performClick();
        // Tapping the cell still opens the workout details, even with the ad present.
        assertEquals(WorkoutDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // After one delete, the list has one event and the ad at 1; after the second, only
        // otherDay's event remains in the store.
        swipeAndDelete(list.findViewHolderForAdapterPosition(0).itemView);
        list = rows(eventsOf(today), 2);
        assertEquals(1, workouts(list).size());
        assertEquals("Ad", text(list, 1, R.id.native_ad_title));
        swipeAndDelete(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, Stores.planEventStore().getValue().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calendarEventsNoEventsLabel).getVisibility());
    }

    @Test
    public void tappingARowOpensItsWorkoutsDetails() throws Exception {
        eventsOf(otherDay).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.calendarCellView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("net.p4p.arms.main.workouts.details.WorkoutDetailsActivity", intent.getComponent().getClassName());
        // The workout id of otherDay's event is passed in the intent.
        assertEquals(3L, intent.getLongExtra("key_workout_id", 0));
    }

    @Test
    public void thePlusLeadsToTheWorkouts() {
        // The toolbar's plus switches the bottom navigation to the workouts tab.
        activity.findViewById(R.id.toolbarActionText).performClick();
        idle();
        assertEquals(R.id.nav_workouts, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
    }

    @Test
    public void theUsersOwnWorkoutsOfEveryAppOfTheDayAreShown() throws Exception {
        UserWorkout abs = new UserWorkout();
        abs.setTitle("My abs");
        UserWorkout seven = new UserWorkout();
        seven.setTitle("My seven");
        // Two own workouts under separate app keys, referenced by events with plan "none" and the
        // matching flavor and id.
        FirebaseDatabase.getInstance().getReference("user_workouts/" + USER + "/1/1001").setValue(abs);
        FirebaseDatabase.getInstance().getReference("user_workouts/" + USER + "/5/1002").setValue(seven);
        Stores.planEventStore().push(new PlanEvent("none", Flavor.ABS, 1001, otherDay));
        Stores.planEventStore().push(new PlanEvent("none", Flavor.SEVEN, 1002, otherDay));
        idle();

        // otherDay lists the catalog workout together with the user's own workouts from both apps.
        assertEquals(new HashSet<>(Arrays.asList("Core Builder", "My abs", "My seven")), workouts(eventsOf(otherDay)));
    }
}
