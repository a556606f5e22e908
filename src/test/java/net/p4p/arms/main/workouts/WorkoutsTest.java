/*
 * Robolectric tests for the Workouts section of the main activity, a ViewPager with the catalog
 * tab and the user's own tab. Setup makes RxJava's io work synchronous, fixes the catalog to the
 * shipped one, and stores one extra program, "Abs", which every list shows last as an other app.
 * Tests read the lists after laying them out at a fixed size, collecting row titles and the child
 * indexes of native ad rows, and check taps through the intents they start. The user's tab is
 * filled by signing in with a Facebook credential and writing workouts to Firebase. entries()
 * replaces the catalog program's progress list to test its ordering rules. Teardown undoes
 * sign-in, stored workouts, the account property and the purchase store before destroying the
 * activity.
 */
package net.p4p.arms.main.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.vending.billing.BillingStore;
import com.facebook.AccessToken;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.network.ApiClient;
import app.util.ApiVersionStore;
import app.network.model.WorkoutCatalog;
import app.status.Program;
import app.status.Progress;
import app.workout.model.LocalizedText;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import net.p4p.arms.engine.ads.Store;
import net.p4p.arms.main.MainActivity;
import net.p4p.arms.main.workouts.tabs.personal.PersonalWorkoutAdapter;
import net.p4p.seven.R;
import workout.Workout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import net.p4p.arms.main.workouts.tabs.p4p.workoutwizard.WorkoutWizardFragment;
import org.robolectric.annotation.Config;

/**
 * The Workouts section: the catalog's workouts with the other apps, the scroll-to-top button, the
 * user's own workouts, and a tap opening the details; then the order the catalog tab keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutsTest {

    /**
     * Compared as a string against the started intent's component class.
     */
    private static final String DETAILS = "net.p4p.arms.main.workouts.details.WorkoutDetailsActivity";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void catalog() throws Exception {
        // The purchases' query, which the lists' ads wait for, runs before the main looper's next idle.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The catalog is the one parsed here, whatever a backend serves.
        ApiVersionStore.setApiVersion(RuntimeEnvironment.getApplication(), Long.MAX_VALUE);
        ApiClient.createGson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data"))), WorkoutCatalog.class);
        // A program with aid 1 and the summary text "Abs"; its title is the last row of every list
        // checked here.
        Program other = new Program();
        other.setAid(1);
        other.setAlias("abs");
        other.setDescription("https://apps.example/abs");
        other.setSummaryText(text("Abs"));
        Realm.getDefaultInstance().copyToRealmOrUpdate(other);
    }

    @After
    public void finish() {
        // All shared state that a test may have set is cleared before the looper is drained and
        // the activity destroyed.
        FirebaseAuth.getInstance().signOut();
        FirebaseDatabase.getInstance().getReference("user_workouts").removeValue();
        System.clearProperty("facebook.account");
        // Drops any purchase that aNoAdsPurchaseKeepsTheCatalogListsAdAway recorded, so other
        // tests see an unpaid user again.
        Store.reset();
        idle();
        controller.pause().stop().destroy();
        RxJavaPlugins.reset();
    }

    private static LocalizedText text(String en) {
        LocalizedText text = new LocalizedText();
        text.setEn(en);
        return text;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        // Not called in setup, because some tests must change the catalog, purchases or sign-in
        // before the activity starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void layout(RecyclerView list, int height) {
        // Exact specs give a 320-wide list of the given height; the height decides how many rows
        // become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, height);
    }

    /** The rows' titles, top to bottom. */
    private static List<String> titles(RecyclerView list) {
        layout(list, 2000);
        List<String> titles = new ArrayList<>();
        // Only laid-out children are visited, which is why the list is first made 2000 high.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[]{R.id.workoutItemTitle, R.id.headerText, R.id.otherAppTitle}) {
                // A row counts under the first of these ids it contains. Native ad rows contain
                // none of them, so they add no title.
                if (row.findViewById(id) != null) {
                    titles.add(((TextView) row.findViewById(id)).getText().toString());
                    break;
                }
            }
        }
        return titles;
    }

    private RecyclerView catalogList() {
        return activity.findViewById(R.id.p4pListView);
    }

    @Test
    public void theCatalogTabListsTheWorkoutsByDifficultyThenTheOtherApps() {
        start();
        // The three catalog workouts in difficulty order, then the other app.
        assertEquals(Arrays.asList("Core Starter", "Plank and Crunch", "Core Builder", "Abs"), titles(catalogList()));
    }

    @Test
    public void scrollingDownShowsTheScrollToTopButtonWhichScrollsBack() {
        start();
        RecyclerView list = catalogList();
        View button = activity.findViewById(R.id.scrollBtn);
        // A 100-high list holds only part of the rows, so scrolling by 150 is possible.
        layout(list, 100);
        list.scrollBy(0, 150);
        // One second lets the button's fade-in finish, which makes its alpha exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, button.getAlpha(), 0f);

        button.performClick();
        // Laid out again so the scroll that the click requested takes effect before the check.
        layout(list, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        assertEquals(0f, button.getAlpha(), 0f);
    }

    @Test
    public void tappingACatalogWorkoutOpensItsDetails() {
        start();
        // Called only for its layout, so the list has children to tap.
        titles(catalogList());
        // Child 1 is "Plank and Crunch".
        catalogList().getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DETAILS, intent.getComponent().getClassName());
        assertEquals(2L, intent.getLongExtra("key_workout_id", 0));
    }

    /** The positions of the native ad rows. */
    private static List<Integer> adRows(RecyclerView list) {
        layout(list, 2000);
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The index is a child index, so the ad's own row counts in later positions.
            if (list.getChildAt(i).findViewById(R.id.native_ad_title) != null) {
                rows.add(i);
            }
        }
        return rows;
    }

    private long opened(View row) {
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DETAILS, intent.getComponent().getClassName());
        return intent.getLongExtra("key_workout_id", 0);
    }

    @Test
    public void anUnpaidUserSeesOneNativeAdAmongTheCatalogsWorkoutsWhichStillOpen() {
        start();
        RecyclerView list = catalogList();
        // The ad sits at child 2, between "Plank and Crunch" and "Core Builder".
        assertEquals(Arrays.asList(2), adRows(list));
        assertEquals("Ad", ((TextView) list.getChildAt(2).findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(Arrays.asList("Core Starter", "Plank and Crunch", "Core Builder", "Abs"), titles(list));
        assertEquals(2L, opened(list.getChildAt(1)));
        // Child 3 lies after the ad and still opens workout 3, so the ad row does not shift which
        // workout a tap opens.
        assertEquals(3L, opened(list.getChildAt(3)));
    }

    @Test
    public void aNoAdsPurchaseKeepsTheCatalogListsAdAway() throws Exception {
        Store store = new Store(RuntimeEnvironment.getApplication());
        // Records the no-ads purchase, with a signature from Store, as owned before the activity
        // starts.
        BillingStore.own(Store.NO_ADS_PURCHASE, store.sign(Store.NO_ADS_PURCHASE));
        start();
        assertEquals(Arrays.asList(), adRows(catalogList()));
    }

    /** My workouts of a signed-in user with a workout and a Monday workout of their own. */
    private RecyclerView myWorkouts() {
        System.setProperty("facebook.account", "{\"id\":\"7\",\"name\":\"Ann Lee\"}");
        FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential(AccessToken.forCurrentAccount().getToken()));
        Map<String, Object> workouts = new LinkedHashMap<>();
        workouts.put("1002", saved("Evening stretch", "MONDAY_WORKOUT"));
        workouts.put("1001", saved("Morning core", "DEFAULT_WORKOUT"));
        // Evening stretch is written first, yet the list below shows Morning core first, so the
        // list does not follow insertion order.
        FirebaseDatabase.getInstance().getReference("user_workouts/facebook.com:7/5").setValue(workouts);
        start();
        ((ViewPager) activity.findViewById(R.id.workoutViewPager)).setCurrentItem(1);
        idle();
        return activity.findViewById(R.id.personalWorkoutRecyclerView);
    }

    @Test
    public void theUsersTabListsTheirSavedWorkoutsAndEachOpensThroughItsOwnHolder() {
        RecyclerView list = myWorkouts();
        // Under the user's workouts the tab adds an "Other apps" header before the other app.
        assertEquals(Arrays.asList("Morning core", "Evening stretch", "Other apps", "Abs"), titles(list));
        assertTrue(list.getChildViewHolder(list.getChildAt(0)) instanceof PersonalWorkoutAdapter.CustomWorkoutViewHolder);
        // A tap opens the workout whose id is its key under the database node.
        assertEquals(1001L, opened(list.getChildAt(0)));
        assertTrue(list.getChildViewHolder(list.getChildAt(1)) instanceof PersonalWorkoutAdapter.CustomMondayWorkoutViewHolder);
        assertEquals(1002L, opened(list.getChildAt(1)));
    }

    @Test
    public void theUsersTabShowsItsNativeAdAfterTheirWorkoutsAndKeepsItWhenTheOtherAppsFold() {
        RecyclerView list = myWorkouts();
        // Children are 0 Morning core, 1 Evening stretch, 2 ad, 3 Other apps header, 4 Abs.
        assertEquals(Arrays.asList(2), adRows(list));
        // Tapping the header at child 3 folds the other apps, so "Abs" disappears while the ad
        // stays at child 2.
        list.getChildAt(3).performClick();
        idle();
        assertEquals(Arrays.asList("Morning core", "Evening stretch", "Other apps"), titles(list));
        assertEquals(Arrays.asList(2), adRows(list));
    }

    @Test
    public void theToolbarsPlusOpensTheWizard() {
        start();
        activity.findViewById(R.id.toolbarActionText).performClick();
        idle();
        // The wizard is added as a fragment, not started as an activity.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WorkoutWizardFragment));
    }

    private static Map<String, Object> saved(String title, String type) {
        Map<String, Object> workout = new LinkedHashMap<>();
        workout.put("title", title);
        workout.put("structure", "e:1|s:30");
        workout.put("type", type);
        return workout;
    }

    @Test
    public void aSignedOutUserSeesTheWayToCreateAWorkout() {
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.personalWorkoutRecyclerView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.personalWorkoutEmptyContainer).getVisibility());
    }

    /** The app's catalog entries replaced by the given ones: title, difficulty index, new or not. */
    private static void entries(Object... entries) {
        // All difficulty objects stored in Realm; the second value of each triple indexes into
        // this result.
        List<app.workout.model.Workout> levels = Realm.getDefaultInstance().where(app.workout.model.Workout.class).findAll();
        RealmList<Progress> list = new RealmList<>();
        // Arguments come in triples, so i steps by 3 and each wid is 100 plus the triple's first
        // index: 100, 103, 106 and so on.
        for (int i = 0; i < entries.length; i += 3) {
            Workout workout = new Workout();
            workout.setWid(100 + i);
            workout.setTitle(text((String) entries[i]));
            workout.setDescription(text("About " + entries[i]));
            workout.setDifficulty(levels.get((Integer) entries[i + 1]));
            Progress entry = new Progress();
            entry.setSnapshot(workout);
            entry.setPosition(i);
            // New entries get a createdAt one hour in the future, in seconds, while the others get
            // 0.
            entry.setCreatedAt((Boolean) entries[i + 2] ? System.currentTimeMillis() / 1000 + 3600 : 0);
            list.add(entry);
        }
        // The progress list of program 5 is replaced, which is what the catalog tab then shows.
        Program.findById(5).setProgressList(list);
    }

    @Test
    public void upToThreeNewWorkoutsComeFirstLatestFirstThenTheRestByDifficulty() {
        entries("A", 0, true, "B", 1, false, "C", 0, true, "D", 0, true, "E", 1, true, "F", 0, false);
        start();
        // A, C, D and E are new with nearly equal createdAt, and only three come first. E, D and C
        // are the last three new entries in reverse call order. A then joins F and B in difficulty
        // order: A and F at 0, then B at 1.
        assertEquals(Arrays.asList("E", "D", "C", "A", "F", "B", "Abs"), titles(catalogList()));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheFirstWorkoutShownIsExpandedAndListedOnce() {
        entries("A", 0, true, "B", 1, false, "C", 1, true);
        start();
        RecyclerView list = catalogList();
        // C and A are new, so they lead with the later entry first; then comes B, and C is not
        // repeated further down.
        assertEquals(Arrays.asList("C", "A", "B", "Abs"), titles(list));
        // Only the first row shows its description; the next row keeps it hidden.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.workoutDescription).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.workoutDescription).getVisibility());
    }

    @Test
    public void aSingleWorkoutIsListed() {
        entries("A", 1, false);
        start();
        // A lone non-new entry is still listed, followed by the other app.
        assertEquals(Arrays.asList("A", "Abs"), titles(catalogList()));
    }
}
