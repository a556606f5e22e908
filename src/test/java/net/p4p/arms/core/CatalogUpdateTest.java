/*
 * Drives MainActivity against a local FileServer that serves a temporary folder with two files:
 * version, a JSON timestamp, and all_data, the catalog. Each test sets the stored API version
 * through ApiVersionStore relative to the served timestamp, runs a check, and then reads the
 * outcome, the stored version, the exercise count in Realm and the posted notifications. The
 * activity checks on its own at start, so setup waits for that notification and clears it, leaving
 * each test to count only its own.
 */
package net.p4p.arms.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import app.util.ApiVersionStore;
import backend.FileServer;
import io.realm.Realm;
import net.p4p.arms.main.MainActivity;
import net.p4p.arms.service.rx.BaseSubscriber;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The catalog update as a section starts it: the presenter's update callback handed to the
 * activity's update listener, against the backend stand-in serving a catalog folder.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogUpdateTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FileServer backend;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Written before the server starts and the activity is created, so the start-up check
        // already finds a catalog.
        serve("1700000000", new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data"))));
        backend = new FileServer(folder.getRoot()).start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The Workouts section checks at start too: its download is announced, then cleared.
        awaitNotification();
        notifications().cancelAll();
    }

    private void awaitNotification() throws Exception {
        // Polls up to 100 times at 50 ms, about 5 s, and stops at the first notification. A
        // timeout returns silently and leaves the assertion that follows to fail.
        for (int i = 0; i < 100 && shadowOf(notifications()).size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void stop() {
        // Runs the activity through the rest of its lifecycle, then stops the server.
        controller.pause().stop().destroy();
        backend.stop();
    }

    private void serve(String version, String catalog) throws Exception {
        // The timestamp is the version's only field; all_data is written as given, even when
        // malformed.
        Files.write(new File(folder.getRoot(), "version").toPath(), ("{\"timestamp\":" + version + "}").getBytes());
        Files.write(new File(folder.getRoot(), "all_data").toPath(), catalog.getBytes());
    }

    /** Runs one check as BaseMvpFragment.notifyUpdater does and waits for its outcome. */
    private Object check() throws Exception {
        AtomicReference<Object> outcome = new AtomicReference<>();
        BaseActivity<?> host = activity;
        BaseSubscriber<Boolean> callback = host.presenter.createBooleanCallback();
        // The wrapper forwards onNext to the presenter's own callback, so the presenter reacts as
        // it does in the app, and it records the value. onError records the Throwable and forwards
        // nothing.
        activity.getUpdateListener().checkForUpdates(activity, new BaseSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean updated) {
                callback.onNext(updated);
                outcome.set(updated);
            }

            @Override
            public void onError(Throwable e) {
                outcome.set(e);
            }
        });
        // outcome stays null until a callback runs: it becomes a Boolean on success and the
        // Throwable on failure. After about 5 s of polling, null is returned.
        for (int i = 0; i < 100 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return outcome.get();
    }

    private static int exercises() {
        return Realm.getDefaultInstance().where(app.workout.Workout.class).findAll().size();
    }

    private NotificationManager notifications() {
        return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aNewerVersionIsDownloadedStoredAndAnnounced() throws Exception {
        // A stored version below the served 1700000000 makes the check download.
        ApiVersionStore.setApiVersion(activity, 1600000000);

        assertEquals(true, check());

        // Afterwards the stored version equals the served one, the catalog's exercises are in
        // Realm, and exactly one notification announces them.
        assertEquals(1700000000, ApiVersionStore.getApiVersion(activity));
        assertTrue(exercises() >= 3);
        assertEquals(1, shadowOf(notifications()).size());
        // The update was reported finished, so the next check runs.
        assertEquals(false, check());
    }

    /** The first row of the section now in the container. */
    private String firstRow() {
        // superRootContainer holds the current section's fragment, whose root view is cast to
        // RecyclerView. Measuring it and laying it out at 1000x2000 makes the adapter bind row 0,
        // so findViewHolderForAdapterPosition does not return null.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.superRootContainer).getView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString();
    }

    @Test
    public void aSectionOtherThanWorkoutsChecksAndShowsTheNewCatalog() throws Exception {
        // The newer version 1800000000 comes with three renamed titles, so the first rows show
        // whether each list was reloaded from the new catalog.
        serve("1800000000", new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data")))
                .replace("\"Crunches\"", "\"Crunches II\"").replace("\"Core Week\"", "\"Core Week II\"")
                .replace("\"Energy\"", "\"Energy II\""));
        BottomNavigationView bottomBar = activity.findViewById(R.id.bottomNavigationView);
        // Switching to the exercises section starts that section's own check. With no check()
        // here, the notification is the only sign it has finished.
        bottomBar.setSelectedItemId(R.id.nav_exercises);
        awaitNotification();

        assertEquals(1800000000, ApiVersionStore.getApiVersion(activity));
        assertEquals(1, shadowOf(notifications()).size());
        assertEquals("Crunches II", firstRow());
        bottomBar.setSelectedItemId(R.id.nav_plan);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Core Week II", firstRow());
        RecyclerView drawer = activity.findViewById(R.id.navigationRecyclerView);
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1000, 2000);
        // Row 1 of the navigation drawer opens the list whose first row must show the renamed
        // "Energy II".
        drawer.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Energy II", firstRow());
    }

    @Test
    public void theSameVersionDownloadsNothing() throws Exception {
        // The same version as the one served, with the catalog file removed: a download would fail
        // and surface as a Throwable, so false shows that none was tried.
        ApiVersionStore.setApiVersion(activity, 1700000000);
        new File(folder.getRoot(), "all_data").delete();

        assertEquals(false, check());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aMalformedCatalogLeavesTheStoredOneAsItWas() throws Exception {
        ApiVersionStore.setApiVersion(activity, 1600000000);
        int before = exercises();
        // A newer version with a truncated JSON body, so the download succeeds and the parse
        // fails.
        serve("1800000000", "{\"categories\": [");

        assertTrue(check() instanceof Throwable);

        // Neither the exercise count nor the stored version moves, and nothing is announced, so a
        // failed parse commits nothing.
        assertEquals(before, exercises());
        assertEquals(1600000000, ApiVersionStore.getApiVersion(activity));
        assertEquals(0, shadowOf(notifications()).size());
        // A failed check does not block the next one.
        assertNotNull(check());
    }
}
