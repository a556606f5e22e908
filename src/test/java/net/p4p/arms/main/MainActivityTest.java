/*
 * Checks MainActivity's navigation. Bottom-bar items replace the section in superRootContainer
 * without back-stack entries, drawer rows push their section onto the back stack, and link rows
 * start a VIEW intent while the section stays put. Each test acts on a fresh activity and then
 * drains the main looper, so fragment transactions commit before the toolbar title and the
 * container's fragment are checked. Sections are compared by identity with
 * NavigationItem.getFragment(), which these asserts require to return the same instance each time.
 */
package net.p4p.arms.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.p4p.arms.main.login.ProfileFragment;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // setup() queues the first section's transaction, so it is only in place after the looper
        // drains.
        idle();
    }

    /** The sections' fragments outlive the activity, as they do in the app. */
    @After
    public void finish() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs every task already due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private Fragment section() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.superRootContainer);
    }

    /** The fragments added to the sections' container, shown or left behind. */
    static List<Fragment> shown(MainActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.superRootContainer) {
                shown.add(fragment);
            }
        }
        return shown;
    }

    private BottomNavigationView bottomBar() {
        return activity.findViewById(R.id.bottomNavigationView);
    }

    private void clickDrawerRow(int position) {
        RecyclerView list = activity.findViewById(R.id.navigationRecyclerView);
        // A RecyclerView makes no rows until measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null. The 1000 by 2000 box is large enough to
        // hold all six rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void startsOnTheWorkoutsSectionWithTheBottomBarAndTheDrawer() {
        assertEquals("Workouts", title());
        assertSame(NavigationItem.WORKOUTS.getFragment(), section());
        assertEquals(R.id.nav_workouts, bottomBar().getSelectedItemId());

        RecyclerView list = activity.findViewById(R.id.navigationRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Six rows: Profile at 0, Music at 1, and the three links at 3 to 5 that
        // linkItemsFireAViewIntentAndLeaveTheScreen clicks.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Profile", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Music NEW", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals("Terms of use", ((TextView) list.findViewHolderForAdapterPosition(5).itemView).getText().toString());
    }

    @Test
    public void bottomItemsReplaceTheSectionAndItsTitle() {
        int[] ids = {R.id.nav_plan, R.id.nav_exercises, R.id.nav_calendar, R.id.nav_workouts};
        NavigationItem[] items = {NavigationItem.PLAN, NavigationItem.EXERCISES, NavigationItem.CALENDAR, NavigationItem.WORKOUTS};
        String[] titles = {"Plan", "Exercises", "Calendar", "Workouts"};
        for (int i = 0; i < ids.length; i++) {
            bottomBar().setSelectedItemId(ids[i]);
            idle();
            assertEquals(titles[i], title());
            assertSame(items[i].getFragment(), section());
        }
        // Four bottom switches leave no back-stack entry, so back from any of them does not return
        // to the one before.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        bottomBar().setSelectedItemId(R.id.nav_settings);
        idle();
        assertEquals("Settings", title());
    }

    @Test
    public void drawerItemsOpenOnTopOfTheSectionAndBackReturns() {
        clickDrawerRow(1);
        assertEquals("Music", title());
        assertSame(NavigationItem.MUSIC.getFragment(), section());

        // Back pops the drawer's entry and restores the section that was under it.
        activity.onBackPressed();
        idle();
        assertEquals("Workouts", title());
        assertSame(NavigationItem.WORKOUTS.getFragment(), section());

        clickDrawerRow(0);
        assertEquals(ProfileFragment.class, section().getClass());
    }

    @Test
    public void aBottomItemAfterADrawerItemTakesItsPlace() {
        clickDrawerRow(1);
        bottomBar().setSelectedItemId(R.id.nav_plan);
        idle();
        // Choosing a bottom item removes the drawer's section, so Music is no longer among the
        // container's fragments.
        assertEquals(Collections.singletonList(NavigationItem.PLAN.getFragment()), shown(activity));

        // Back from that bottom item still goes to Workouts, the section under the drawer's entry.
        activity.onBackPressed();
        idle();
        assertEquals("Workouts", title());
        assertEquals(Collections.singletonList(NavigationItem.WORKOUTS.getFragment()), shown(activity));
    }

    @Test
    public void linkItemsFireAViewIntentAndLeaveTheScreen() {
        String[] urls = {"https://support.example/", "https://support.example/privacy", "https://support.example/terms"};
        for (int i = 0; i < urls.length; i++) {
            // Rows 3, 4 and 5 map in order to the three addresses in urls.
            clickDrawerRow(3 + i);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
            assertEquals("Workouts", title());
            assertSame(NavigationItem.WORKOUTS.getFragment(), section());
        }
    }

    @Test
    public void reselectingTheCurrentItemDoesNothingMore() {
        clickDrawerRow(1);
        clickDrawerRow(1);
        // A second click on the current drawer row adds no further entry, so the count stays at
        // one.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        bottomBar().setSelectedItemId(R.id.nav_plan);
        idle();
        Fragment plan = section();
        bottomBar().setSelectedItemId(R.id.nav_plan);
        idle();
        assertSame(plan, section());
        // Null means neither reselect started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
