/*
 * Robolectric tests that drive the workout details screen through its views and check the texts,
 * dialogs, toasts and started activities that result. Each test opens the activity with an intent
 * that carries a catalog or personal workout id, or the wizard's choices. It then runs the main
 * looper idle so that posted work finishes before anything is asserted. setUp parses the catalog
 * stub and empties the download cache. tearDown destroys whichever activity `controller` still
 * holds, signs out and clears `user_workouts`, so no test sees another's user, workouts or media.
 * A test that destroys its own activity must set `controller` to null, or tearDown destroys it a
 * second time.
 */
package net.p4p.arms.main.workouts.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.network.ApiClient;
import backend.FileServer;
import com.liulishuo.filedownloader.services.FileDownloadService;
import app.network.model.WorkoutCatalog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import io.realm.Realm;
import net.p4p.arms.base.widgets.dialogs.ConfirmAnimationDialog;
import net.p4p.arms.base.widgets.dialogs.ErrorDialog;
import net.p4p.arms.downloader.DownloadManager;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.engine.firebase.models.workout.WorkoutType;
import net.p4p.arms.main.MainActivity;
import net.p4p.arms.main.workouts.details.dialog.DownloadDialog;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.MuscleType;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.WorkoutLevel;
import net.p4p.arms.media.WorkoutMusicHelper;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * The details of a catalog workout as the Workouts tab opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutDetailsTest {

    /**
     * The activity that is open now; open and generateForTheLowerAbs overwrite it, and tearDown
     * destroys whatever it holds.
     */
    private ActivityController<WorkoutDetailsActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The path is relative to the working directory, so the tests must run from the folder
        // that holds `stubs/`; the parsed object is not kept.
        ApiClient.createGson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data"))),
                WorkoutCatalog.class);
        // No media is cached yet: the cache folder is shared with the tests before.
        File[] cached = new File(DownloadManager.getCacheDirectory()).listFiles();
        // listFiles returns null when the cache folder doesn't exist yet, and the loop then does
        // nothing; only the folder's direct entries are deleted.
        for (int i = 0; cached != null && i < cached.length; i++) {
            cached[i].delete();
        }
    }

    @After
    public void tearDown() {
        // Null when no activity was opened, or when the test already destroyed its own and cleared
        // the field.
        if (controller != null) controller.pause().stop().destroy();
        FirebaseAuth.getInstance().signOut();
        // Removes every user workout that ownWorkout stored, so the copies made by customize don't
        // add rows to the next test's list.
        FirebaseDatabase.getInstance().getReference("user_workouts").removeValue();
        // Lets the sign-out and the removal be processed before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the details of a catalog or personal workout by its id and returns the activity once
     * the main looper is idle. setup() runs the activity through create, start and resume, and the
     * idle that follows lets the loads it posted finish before any view is read.
     */
    private WorkoutDetailsActivity open(long wid) {
        controller = Robolectric.buildActivity(WorkoutDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkoutDetailsActivity.class).putExtra("key_workout_id", wid)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void catalogWorkoutShowsItsExercises() {
        // Workout 1 is the catalog's five blocks: Crunches 30 s, a rest, Plank, a rest, Leg raises
        // 10 reps.
        WorkoutDetailsActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.workoutDetailsRecycler);
        // The music header, then one row per block of the workout's structure.
        String structure = activity.getWorkoutFilter().fetchWorkout(1).blockingFirst().getStructure();
        // Splitting on ">" counts the blocks; for example "e:1|s:30>e:0|s:15>e:2|s:30" gives 3
        // blocks, and with the header that makes 4 rows.
        assertEquals(structure.split(">").length + 1, list.getAdapter().getItemCount());
        assertTrue(((TextView) activity.findViewById(R.id.workoutDetailsTitle)).getText().length() > 0);
        // Each exercise row names its exercise beside its count.
        laidOut(activity);
        // Name and count are joined by two spaces; a timed block shows m:ss (30 s as "0:30") and a
        // counted block shows "x" and the reps. Position 1 is the first block and position 5 is
        // the fifth.
        assertEquals("Crunches  0:30", exerciseRow(list, 1));
        assertEquals("Leg raises  x 10", exerciseRow(list, 5));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that hasn't been laid out, so
     * callers run laidOut first.
     */
    private static String exerciseRow(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.workoutDetailsExerciseTitle)).getText().toString();
    }

    /** The details of the workout that the wizard hands on for the lower abs, and their presenter. */
    private WorkoutDetailsPresenter generateForTheLowerAbs() throws Exception {
        // The wizard's choices travel as a nested bundle under key_bundle, with key_workout_id set
        // to -1 in place of a catalog id; the duration is 5 * 60 = 300.
        Bundle bundle = new Bundle();
        bundle.putLong("key_workout_id", -1L);
        bundle.putSerializable("key_intensity", WorkoutLevel.BEGINNER);
        bundle.putSerializable("key_muscles", new HashSet<>(Collections.singleton(MuscleType.LOWER)));
        bundle.putInt("key_duration", 5 * 60);
        controller = Robolectric.buildActivity(WorkoutDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkoutDetailsActivity.class).putExtra("key_bundle", bundle)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // getDeclaredField doesn't search superclasses, so the private field is looked up on
        // BaseActivity, where it is declared; renaming that field breaks these tests.
        java.lang.reflect.Field field = net.p4p.arms.core.BaseActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (WorkoutDetailsPresenter) field.get(controller.get());
    }

    @Test
    public void generatedWorkoutShowsItsHeaderAndRegenerates() throws Exception {
        // A cached video of the counted exercise (3) whose length can't be read: its rep length
        // comes from the catalog.
        new File(DownloadManager.getCacheDirectory(), "exercise3.mp4").createNewFile();
        // The cached video for exercise 3 has no registered duration, so its length can't be read.
        WorkoutDetailsPresenter presenter = generateForTheLowerAbs();
        WorkoutDetailsActivity activity = controller.get();
        assertEquals("Wizard Workout", ((TextView) activity.findViewById(R.id.workoutDetailsTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.regenerateContainer).getVisibility());
        workout.Workout first = presenter.getWorkout();
        // Only the exercises of the lower abs (2 and 3 in the catalog) and rests are picked.
        assertTrue(first.getStructure().matches("e:[023]\\|.*") && !first.getStructure().matches(".*e:1\\|.*"));
        RecyclerView list = activity.findViewById(R.id.workoutDetailsRecycler);
        // As for the catalog workout: one row per block and one for the header.
        assertEquals(first.getStructure().split(">").length + 1, list.getAdapter().getItemCount());

        activity.findViewById(R.id.regenerateContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmAnimationDialog);
        // The check compares references, so it passes whenever the presenter holds a new Workout
        // object, even one with the same structure.
        assertTrue(presenter.getWorkout() != first);
    }

    @Test
    public void aCountedExerciseWhoseLoopLastsASecondCountsASecondARep() throws Exception {
        File video = new File(DownloadManager.getCacheDirectory(), "exercise3.mp4");
        video.createNewFile();
        // The retriever's shadow now reports 1000 ms for this path, so a rep lasts a second and a
        // block of 20 s becomes "r:20".
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        // A beginner's exercise lasts 15 or 20 seconds.
        assertTrue(generateForTheLowerAbs().getWorkout().getStructure().matches(".*e:3\\|r:(15|20)\\b.*"));
    }

    /**
     * Exercise 2 alone is left to train the lower abs, so the generator has a single exercise to
     * pick.
     */
    @Test
    public void aMuscleWithASingleExerciseRepeatsIt() throws Exception {
        // Plank (2) alone trains the lower abs.
        Realm.getDefaultInstance().where(app.workout.Workout.class).equalTo("eID", "3").findFirst().getTags()
                .removeIf(tag -> tag.getEid() == MuscleType.LOWER.getMuscleCategoryId());
        // The structure must begin with a timed exercise 2 ("s:" and digits) followed by block 0.
        assertTrue(generateForTheLowerAbs().getWorkout().getStructure().matches("e:2\\|s:\\d+>e:0\\|.*"));
    }

    @Test
    public void changeMusicStoresTheChosenPackage() {
        WorkoutDetailsActivity activity = open(1);
        // The music row is the list's header, so the list has to be laid out before its change
        // button can be found.
        RecyclerView list = laidOut(activity);
        list.findViewById(R.id.changeMusicContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView packages = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int energy = 0;
        // Finds the row labelled "Energy"; if no row has that label, getItem throws before any
        // assertion is reached.
        while (!"Energy".equals(packages.getAdapter().getItem(energy))) {
            energy++;
        }
        packages.performItemClick(packages.getAdapter().getView(energy, null, packages), energy, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The package stored for workout 1 must be id 1, the id the test expects for Energy, and
        // the header's title must follow the choice.
        assertEquals(1, WorkoutMusicHelper.getMusicPackageId(1));
        assertEquals("Energy", ((TextView) list.findViewById(R.id.workoutDetailsMusicTitle)).getText().toString());
    }

    @Test
    public void theBannerLoadsForAUserWithoutPurchases() {
        WorkoutDetailsActivity activity = open(1);
        // The banner container holds exactly one child once the activity is set up without a
        // signed-in user.
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.banner)).getChildCount());
    }

    @Test
    public void customizeOnTwoCatalogWorkoutsListsBothInMyWorkoutsAndATapOpensEach() {
        // Signed in, because customize only shows a toast for a user who is signed out.
        ownWorkout();
        for (long wid : new long[]{1, 2}) {
            open(wid).findViewById(R.id.customizeContainer).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each copy's activity is destroyed before the next one is opened, because open
            // replaces `controller`.
            controller.pause().stop().destroy();
        }
        // Both activities are already destroyed, so tearDown must not destroy one of them again.
        controller = null;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            ((ViewPager) main.get().findViewById(R.id.workoutViewPager)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = main.get().findViewById(R.id.personalWorkoutRecyclerView);
            list.measure(0, 0);
            // Laying the list out in 1000 by 2000 makes its rows real children, so getChildAt can
            // reach them.
            list.layout(0, 0, 1000, 2000);
            // Mine (1001), then the two copies under the next ids.
            for (String title : new String[]{"Core Starter", "Plank and Crunch"}) {
                // The list's ad row has no title.
                int row = 0;
                TextView text;
                // getChildAt returns null once row passes the last child, so a title that never
                // appears ends in an exception rather than an endless loop.
                while ((text = list.getChildAt(row).findViewById(R.id.workoutItemTitle)) == null
                        || !title.equals(text.getText().toString())) {
                    row++;
                }
                list.getChildAt(row).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // The row's click starts the details screen for the copy; its id is read from that
                // intent.
                long wid = shadowOf(main.get()).getNextStartedActivity().getLongExtra("key_workout_id", 0);
                assertTrue(wid > 1001);
                // The copy opens under its own id and keeps the catalog workout's title.
                assertEquals(title, ((TextView) open(wid).findViewById(R.id.workoutDetailsTitle)).getText().toString());
                controller.pause().stop().destroy();
                controller = null;
            }
        } finally {
            // The main activity isn't held in `controller`, so it is destroyed here, in the
            // finally block, even when a check fails.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void signedOutCustomizeAndAddToCalendarAskToSignIn() {
        WorkoutDetailsActivity activity = open(1);
        for (int button : new int[]{R.id.customizeContainer, R.id.customizeAddToCalendar}) {
            // Clearing the toasts first means the second button has to show its own toast; the
            // first button's toast can't satisfy the check.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.workout_sign_in), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void tappingAnExerciseOpensItsScreen() {
        WorkoutDetailsActivity activity = open(1);
        RecyclerView list = laidOut(activity);
        // Row 1 is the workout's first block, exercise 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.workoutDetailsExerciseItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The first block is "e:1", so the exercise screen receives the id as the string "1".
        assertEquals("1", started.getStringExtra(net.p4p.arms.main.exercises.details.ExerciseDetailsActivity.KEY_EXERCISE_ID));
    }

    @Test
    public void offlineWorkoutNowOffersRetry() {
        WorkoutDetailsActivity activity = open(1);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.workoutNowContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ErrorDialog);
        // Retry while still offline asks again.
        dialog.findViewById(R.id.errorDialogButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Retrying while still offline shows a new ErrorDialog object and doesn't reuse the old
        // one.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog() instanceof ErrorDialog);
    }

    @Test
    public void workoutNowEndsInRetryWhileTheServerIsDownThenDownloadsTheCatalogsMediaAndOpensThePlayer() throws Exception {
        WorkoutDetailsActivity activity = open(1);
        activity.findViewById(R.id.workoutNowContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download dialog that the button opened; the check below requires it to be closed by
        // the failure.
        Dialog failed = ShadowDialog.getLatestDialog();
        // Start, pause before anything arrives, and resume: the server is down.
        assertNull(download(activity, 3));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ErrorDialog && !failed.isShowing());
        // The user reads the dialog while the other files stop.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // The README's catalog, with a placeholder for each file its workouts need.
        FileServer backend = new FileServer(new File("stubs/backend/catalog")).start();
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.errorDialogButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Retry opens a new download dialog; one click in it starts the download, and the
            // download ends with the player being started.
            DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
            Intent started = download(activity, 1);
            assertEquals("net.p4p.arms.main.workouts.details.player.PlayerActivity", started.getComponent().getClassName());
            ProgressBar bar = dialog.findViewById(R.id.downloadProgressBar);
            // A full bar with a positive maximum shows that every byte counted was received.
            assertTrue(bar.getMax() > 0 && bar.getProgress() == bar.getMax());
        } finally {
            // Stopped even when a check fails, so no server is left running into the next test.
            backend.stop();
        }
    }

    /**
     * Clicks the download dialog's button, then waits for the player, which it returns, or for
     * another dialog.
     */
    private static Intent download(WorkoutDetailsActivity activity, int clicks) throws InterruptedException {
        // The dialog whose button is clicked; once the latest dialog is a different one, a new
        // dialog has replaced it and the wait ends.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < clicks; i++) {
            dialog.findViewById(R.id.downloadButton).performClick();
        }
        Intent started = null;
        // At most 200 rounds of 50 ms of looper time plus 50 ms of real sleep, about ten seconds.
        // The wait ends early when an activity is started or another dialog shows; it returns null
        // in those other cases.
        for (int i = 0; i < 200 && started == null && ShadowDialog.getLatestDialog() == dialog; i++) {
            // The system's part: the in-process download service the library asks for is started.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            // Only intents that name a component are started here; any other started-service
            // intent is skipped.
            if (service != null && service.getComponent() != null) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, service).create().startCommand(0, 0);
            }
            // The library hands its events to the main thread in delayed batches.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            started = shadowOf(activity).getNextStartedActivity();
            // Real time for the download threads to work, which idling the looper alone doesn't
            // give them.
            Thread.sleep(50);
        }
        return started;
    }

    /** Signs a user in and stores one workout of theirs (id 1001), */
    private static void ownWorkout() {
        // The property is set only around the sign-in call and cleared right after it.
        System.setProperty("google.account", "{\"id\":\"det\"}");
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("google-id-token:det", null));
        System.clearProperty("google.account");
        shadowOf(Looper.getMainLooper()).idle();
        UserWorkout own = new UserWorkout();
        own.setTitle("Mine");
        own.setStructure("e:1|s:30>e:0|s:15>e:2|s:30");
        own.setType(WorkoutType.DEFAULT_WORKOUT);
        // Stored under key 1001, the id that the delete and tablet tests open.
        FirebaseDatabase.getInstance().getReference("user_workouts/google.com:det/5/1001").setValue(own);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The exercise list with all its rows laid out. */
    private static RecyclerView laidOut(WorkoutDetailsActivity activity) {
        RecyclerView list = activity.findViewById(R.id.workoutDetailsRecycler);
        list.measure(0, 0);
        // A height of 10000 makes every row bound, so each adapter position has a view holder.
        list.layout(0, 0, 1000, 10000);
        return list;
    }

    private Dialog askDelete(WorkoutDetailsActivity activity) {
        // The delete button is found inside the laid-out list; the dialog it opens is returned so
        // the caller can answer it.
        laidOut(activity).findViewById(R.id.deleteWorkoutContainer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ownWorkoutIsDeletedAfterYesAndStaysAfterNo() {
        ownWorkout();
        WorkoutDetailsActivity activity = open(1001);
        askDelete(activity).findViewById(R.id.cancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The personal workouts map is keyed by the id as a string.
        assertTrue(activity.getPersonalWorkouts().getValue().containsKey("1001"));
        assertTrue(!activity.isFinishing());

        askDelete(activity).findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.getPersonalWorkouts().getValue().containsKey("1001"));
        // After the delete, the activity closes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletThePaneCarriesTheWorkoutAndClosesAfterDelete() {
        ownWorkout();
        WorkoutDetailsActivity activity = open(1001);
        assertEquals("Mine", ((TextView) activity.findViewById(R.id.workoutDetailsTitle)).getText().toString());
        askDelete(activity).findViewById(R.id.okButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!activity.getPersonalWorkouts().getValue().containsKey("1001"));
        assertTrue(activity.isFinishing());
    }
}
