/*
 * Exercises the Plan tab for a user signed in through CalendarSectionTest.signIn, with the catalog
 * loaded. It covers the list of plans, the details dialog's page (which depends on whether the
 * plan is scheduled), starting a plan and finding its events in the Calendar tab, reloading on
 * resume, and closing. start() loads the catalog and stores before signing in and builds the
 * activity after, so the tab opens on the signed-in user. finish() deletes the user's node and
 * signs out before destroying the activity.
 */
package net.p4p.arms.main;

import static net.p4p.arms.main.CalendarSectionTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import io.realm.Realm;
import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.main.plan.details.empty.PlanEmptyFragment;
import net.p4p.arms.main.plan.details.persist.PlanPersistFragment;
import net.p4p.arms.main.plan.dialog.PlanDetailsDialog;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Plan section for a signed-in user without plans, the catalog holding two plans.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanSectionTest {

    /**
     * The user id signIn("plan") yields, so finish() deletes exactly the node this class writes.
     */
    private static final String USER = "google.com:plan";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        CalendarSectionTest.loadCatalog();
        Stores.planStore();
        Stores.planEventStore();
        CalendarSectionTest.signIn("plan");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        select(R.id.nav_plan);
    }

    @After
    public void finish() {
        FirebaseDatabase.getInstance().getReference("users/" + USER).removeValue();
        FirebaseAuth.getInstance().signOut();
        idle();
        controller.pause().stop().destroy();
    }

    private void select(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(item);
        idle();
    }

    private RecyclerView plans() {
        // The Plan fragment's root is the list; it needs a layout pass before any row exists.
        RecyclerView list = (RecyclerView) NavigationItem.PLAN.getFragment().getView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private PlanDetailsDialog open(int position) {
        plans().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // The details dialog is found by this tag, and it is null once the dialog is closed.
        return (PlanDetailsDialog) activity.getSupportFragmentManager().findFragmentByTag("PlansFragment");
    }

    private static Fragment page(PlanDetailsDialog dialog) {
        // The dialog shows its page in planContainer and swaps it when a plan starts, so callers
        // read it again after each click.
        return dialog.getChildFragmentManager().findFragmentById(R.id.planContainer);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void thePlanSectionListsTheCatalogsPlans() {
        RecyclerView list = plans();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Core Week", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Strong Week", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    @Test
    public void aPlanWithoutScheduleOpensOnItsStartPage() {
        // Row 1 is Strong Week, which has no schedule, so its start page shows.
        Fragment page = page(open(1));
        assertTrue(page instanceof PlanEmptyFragment);
        assertEquals("Strong Week", text(page, R.id.planTitle));
        assertEquals("Two workouts.", text(page, R.id.planDescription));
    }

    @Test
    public void startingAPlanShowsTodaysWorkoutAndTheCalendarShowsItsEvents() throws Exception {
        PlanDetailsDialog dialog = open(0);
        // Row 0, Core Week, is started, which pushes its events and swaps the page.
        page(dialog).getView().findViewById(R.id.planStartButton).performClick();
        idle();

        Fragment page = page(dialog);
        assertTrue(page instanceof PlanPersistFragment);
        assertEquals("Today", text(page, R.id.planScheduleDate));
        assertEquals("Core Starter", text(page, R.id.planDay));
        // Starting the plan writes three events, one per scheduled workout, and the progress bar's
        // maximum matches that count.
        assertEquals(3, ((ProgressBar) page.getView().findViewById(R.id.planProgressBar)).getMax());
        assertEquals(3, Stores.planEventStore().getValue().size());

        dialog.dismiss();
        select(R.id.nav_calendar);
        CalendarSectionTest.shown(activity);
        TextView today = activity.findViewById(R.id.calendarView).findViewWithTag(CalendarDay.today());
        // Today's calendar cell carries a single dot for the plan's one event today.
        assertEquals(1, ((Spanned) today.getText()).getSpans(0, today.length(), DotSpan.class).length);
        RecyclerView events = activity.findViewById(R.id.calendarEventsRecycler);
        events.measure(0, 0);
        events.layout(0, 0, 1000, 2000);
        View row = events.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Core Starter", ((TextView) row.findViewById(R.id.calendarWorkoutTitle)).getText().toString());
        assertEquals("Core Week", ((TextView) row.findViewById(R.id.calendarPlanTitle)).getText().toString());
    }

    @Test
    public void aPlanStartedBesideAWorkoutAddedToTheCalendarShowsItsProgress() {
        // A workout put on the calendar beforehand does not replace the plan's day shown in the
        // dialog.
        CalendarSectionTest.addToCalendar(3);
        PlanDetailsDialog dialog = open(0);
        page(dialog).getView().findViewById(R.id.planStartButton).performClick();
        idle();
        assertEquals("Core Starter", text(page(dialog), R.id.planDay));
    }

    @Test
    public void comingBackToTheDialogReloadsTheProgress() {
        PlanDetailsDialog dialog = open(0);
        page(dialog).getView().findViewById(R.id.planStartButton).performClick();
        idle();
        // A catalog update renames today's workout while the user is on another screen.
        Realm.getDefaultInstance().where(workout.Workout.class).equalTo("wID", 1L).findFirst().getTitle().setEn("Core Starter II");
        // Pausing and resuming is what makes the dialog reload; the page then shows the renamed
        // workout.
        controller.pause().resume();
        idle();
        assertEquals("Core Starter II", text(page(dialog), R.id.planDay));
    }

    @Test
    public void theSettingsActionLeadsToTheSettings() {
        // On the Plan tab the toolbar action switches the bottom bar to Settings.
        activity.findViewById(R.id.toolbarActionText).performClick();
        idle();
        assertEquals(R.id.nav_settings, ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
    }

    @Test
    public void backClosesTheDialog() {
        // The page's close button dismisses the dialog, so it can no longer be found by its tag.
        page(open(0)).getView().findViewById(R.id.dialogClose).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PlansFragment"));
    }
}
