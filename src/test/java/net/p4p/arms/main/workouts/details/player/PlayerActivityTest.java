/*
 * Robolectric tests that play the catalog's workout 1 in PlayerActivity, moving the main looper's
 * clock forward to check what the screen shows at chosen moments. setUp registers a duration for
 * each prompt asset and each cached media file, and every time in the tests is a sum of those
 * durations. start opens the player and idle moves the clock. tearDown destroys the activity
 * unless the test already did. It also resets PlayerActivity's static `playing`,
 * HeartRateMonitor's static instance and two system properties, so one test's playback or sensor
 * state doesn't carry into the next.
 */
package net.p4p.arms.main.workouts.details.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.model.user.Gender;
import app.network.ApiClient;
import app.network.model.WorkoutCatalog;
import com.google.firebase.auth.FirebaseAuth;
import device.HeartRateSensor;
import net.p4p.arms.base.widgets.dialogs.ChooseDialog;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.downloader.DownloadManager;
import net.p4p.arms.engine.heartrate.HeartRateMonitor;
import net.p4p.arms.media.WorkoutMusicHelper;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The player as a user meets it, on the catalog's workout 1: Crunches 30 s, recovery 15 s, Plank
 * 30 s, recovery 15 s, Leg raises 10 reps. Robolectric reads no media, so its retriever's shadow
 * gives the durations: a second for each prompt, two for each loop video, twenty for the music.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Asset paths below `sound/`, without the `.mp3` that serveWorkout appends; each is given 1000
     * ms, and an asset that is missing makes openFd throw in setUp.
     */
    private static final String[] PROMPTS = {"let_s_start/let_s_start_en", "next_exercise/next_exercise_en",
            "get_in_pos/get_in_pos_en", "3_2_1/3_2_1_en", "go/go_en", "stop/stop_en", "recovery_time/recovery_time_en",
            "one_two_audio/one_two/one_two_en", "old_5_10/5_en", "old_5_10/10_en"};

    /**
     * The application context, used for the intents and the assets.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<PlayerActivity> controller;
    private PlayerActivity activity;

    @Before
    public void setUp() throws Exception {
        serveWorkout();
    }

    /**
     * The catalog in the Realm stand-in and its media files in the cache, with their durations.
     */
    public static void serveWorkout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiClient.createGson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data"))),
                WorkoutCatalog.class);
        // The key ignores the descriptor itself and keeps only the offset, so a later opening of
        // the same asset finds the duration registered here.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (String prompt : PROMPTS) {
            AssetFileDescriptor fd = context.getAssets().openFd("sound/" + prompt + ".mp3");
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                    fd.getLength()), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        }
        // Empty placeholder files: each .mp4 loop is given 2000 ms and the music 20000 ms.
        for (String file : new String[]{"exercise1.mp4", "exercise2.mp4", "exercise3.mp4", "music1.mp3"}) {
            File placeholder = new File(DownloadManager.getCacheDirectory(), file);
            placeholder.createNewFile();
            ShadowMediaMetadataRetriever.addMetadata(placeholder.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                    file.endsWith(".mp4") ? "2000" : "20000");
        }
    }

    @After
    public void tearDown() {
        // Some tests destroy the activity themselves, and destroying it twice must be avoided.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // Static fields outlive the activity, so they are reset here by reflection.
        ReflectionHelpers.setStaticField(PlayerActivity.class, "playing", false);
        ReflectionHelpers.setStaticField(HeartRateMonitor.class, "instance", null);
        System.clearProperty("heartrate.bpm");
        System.clearProperty("robolectric.bindRealServices");
    }

    private void start() {
        controller = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(context, PlayerActivity.class).putExtra("key_workout_id", 1L)).setup();
        activity = controller.get();
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    private void tapBlock(int index) {
        // Gives the block strip a size so the holder at the index exists before it is clicked.
        activity.horizontalList.layout(0, 0, 2000, 200);
        activity.horizontalList.findViewHolderForAdapterPosition(index).itemView.performClick();
        idle(700);
    }

    @Test
    public void startsOnTheFirstBlockWithItsTitleCountAndNextUp() {
        start();
        assertEquals("Crunches", text(R.id.titleLabel));
        assertEquals("0:30", text(R.id.repsLabel));
        assertEquals("", text(R.id.equipment_label));
        // One item for each of the workout's five blocks.
        assertEquals(5, activity.horizontalList.getAdapter().getItemCount());

        click(R.id.play_pause_button);
        // The next block is announced five seconds before the thirty count down, after four
        // seconds of prompts.
        idle(28500);
        // 4 s of prompts and then 25 s of the 30 s count makes 29 s: at 28.5 s nothing is
        // announced yet, and at 29.5 s the next block is.
        assertEquals("", text(R.id.nextTitleLabel));
        idle(1000);
        assertEquals("Recovery", text(R.id.nextTitleLabel));
        assertEquals(1f, activity.nextContainer.getAlpha(), 0);
    }

    @Test
    public void blocksFollowWithTheRecoveryCountdownBetweenThemAndTheTimedEventsFiring() {
        start();
        click(R.id.play_pause_button);
        assertEquals(View.VISIBLE, activity.curtainView.getVisibility());
        // 4 s of prompts and then one counted second; the extra 50 ms keeps the check clear of the
        // tick.
        idle(5050);
        assertEquals(View.INVISIBLE, activity.curtainView.getVisibility());
        assertEquals("0:29", text(R.id.repsLabel));

        // Thirty seconds, the stop prompt and the recovery prompt, then the switch.
        idle(31000);
        assertEquals("Recovery", text(R.id.titleLabel));
        assertEquals(1, activity.currentPlayer.currentIndex);
        // Child 1 of the player view is the recovery countdown.
        TextView countdown = (TextView) activity.currentPlayer.playerView.getChildAt(1);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        int second = Integer.parseInt(countdown.getText().toString());
        idle(3000);
        // Three seconds of clock time take three off the countdown.
        assertEquals(second - 3, Integer.parseInt(countdown.getText().toString()));

        idle(14000);
        assertEquals("Plank", text(R.id.titleLabel));
        assertEquals(2, activity.currentPlayer.currentIndex);
        idle(5000);
        assertTrue(text(R.id.repsLabel).startsWith("0:2"));
    }

    @Test
    public void pauseStopsTimeAndResumeGoesOn() {
        start();
        click(R.id.play_pause_button);
        // 4 s of prompts and 2 s counted make 0:28.
        idle(6050);
        assertEquals("0:28", text(R.id.repsLabel));
        long position = activity.currentPlayer.player.getCurrentPosition();

        click(R.id.play_pause_button);
        assertFalse(PlayerActivity.isPlaying());
        idle(5000);
        assertEquals("0:28", text(R.id.repsLabel));
        // While paused, the video position doesn't move either.
        assertEquals(position, activity.currentPlayer.player.getCurrentPosition());

        click(R.id.play_pause_button);
        idle(2000);
        assertEquals("0:26", text(R.id.repsLabel));
        // The curtain stays down after the pause, so the calories go on counting.
        assertEquals(View.INVISIBLE, activity.curtainView.getVisibility());
        idle(10000);
        // From the curtain's lift, 2 + 2 + 10 = 14 counted seconds at the default 0.17 kcal a
        // second is 2.38, shown as 2.
        assertEquals("2 kcal", text(R.id.kCalTextView));
    }

    @Test
    public void tappingALaterBlockJumpsThereAndTappingItAgainPlaysIt() {
        start();
        // The first tap only jumps; the block waits paused, as the check on getPlayWhenReady
        // shows.
        tapBlock(2);
        assertEquals("Plank", text(R.id.titleLabel));
        assertEquals(2, activity.currentPlayer.currentIndex);
        assertFalse(activity.currentPlayer.player.getPlayWhenReady());

        tapBlock(2);
        assertTrue(PlayerActivity.isPlaying());
        idle(5050);
        // Same timing as a start from the first block: 4 s of prompts, then one counted second.
        assertEquals("0:29", text(R.id.repsLabel));
    }

    @Test
    public void whilePausedTheHeartRateBoxIsHiddenInItsPlace() {
        start();
        View box = activity.heartRateContainer;
        // Hidden with INVISIBLE rather than GONE, so its constraints still hold its place below
        // the calories box.
        assertEquals(View.INVISIBLE, box.getVisibility());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) box.getLayoutParams();
        assertEquals(R.id.kCalContainer, params.topToBottom);
        assertNotEquals(ConstraintLayout.LayoutParams.UNSET, params.rightToLeft);
    }

    /**
     * Robolectric draws nothing, so the drawer's slide is moved on as each frame's draw would.
     */
    private void slideDrawer() {
        // Sixty frames of 16 ms, nearly a second of clock time.
        for (int frame = 0; frame < 60; frame++) {
            activity.drawerLayout.computeScroll();
            idle(16);
        }
    }

    @Test
    public void aMusicPackageChosenInTheDrawerReloadsTheBlockWhenItCloses() {
        start();
        Object player = activity.currentPlayer.player;
        click(R.id.openDrawerButton);
        slideDrawer();
        activity.musicRecycler.layout(0, 0, 500, 1000);
        TextView noMusic = (TextView) activity.musicRecycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("No music", noMusic.getText().toString());
        noMusic.performClick();
        // Choosing a package while the drawer is open keeps the same player object.
        assertEquals(player, activity.currentPlayer.player);

        click(R.id.closeDrawerButton);
        slideDrawer();
        // After the drawer closes, workout 1's stored package is 0, "No music", and a new player
        // object has been made.
        assertEquals(0, WorkoutMusicHelper.getMusicPackageId(1));
        assertNotEquals(player, activity.currentPlayer.player);
    }

    @Test
    public void quitLeavesAtOnceBeforeTheWorkoutStarted() {
        start();
        click(R.id.close_button);
        // Before play has been pressed, the close button finishes the activity without asking.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitAsksAndLeavesOnYes() {
        start();
        click(R.id.play_pause_button);
        click(R.id.close_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChooseDialog && dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.findViewById(R.id.okButton).performClick();
        // Once the workout has started, close asks first, and the activity finishes only on OK.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingAWorkoutThatFailedToLoadReleasesNothingItNeverHad() {
        // Workout 99 isn't in the catalog; the test passes if the activity is destroyed without
        // throwing.
        controller = Robolectric.buildActivity(PlayerActivity.class,
                new Intent(context, PlayerActivity.class).putExtra("key_workout_id", 99L)).setup();
        activity = controller.get();
        idle(0);
        controller.pause().stop().destroy();
    }

    @Test
    public void leavingDuringTheWorkoutStopsTheCalorieTicker() {
        start();
        click(R.id.play_pause_button);
        idle(6000);
        controller.pause().stop().destroy();
        for (PlayerActivity.PlayerController player : new PlayerActivity.PlayerController[]{activity.currentPlayer, activity.nextPlayer}) {
            // Both controllers are checked, and tickRunnable is read by reflection because it is
            // private.
            assertFalse(player.handler.hasCallbacks(ReflectionHelpers.getField(player, "tickRunnable")));
        }
    }

    @Test
    public void atTheEndTheCompletedDialogShowsAndRepeatStartsAgain() {
        start();
        // The first tap jumps to the reps block (Leg raises) and the second plays it.
        tapBlock(4);
        tapBlock(4);
        // The reps block: four seconds of prompts, ten two-second reps and the stop prompt.
        idle(26000);
        // The completed dialog is added with an empty tag.
        DialogFragment completed = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(completed.getDialog().isShowing());
        // The dialog's text is the workout's title.
        assertEquals("Core Starter", ((TextView) completed.getDialog().findViewById(R.id.dialogContent)).getText().toString());

        completed.getDialog().findViewById(R.id.restartButton).performClick();
        idle(5700);
        assertEquals("Crunches", text(R.id.titleLabel));
        assertEquals(0, activity.currentPlayer.currentIndex);
        // Repeat goes back to block 0, and the count has started there.
        assertEquals("0:29", text(R.id.repsLabel));
    }

    @Test
    public void withNoMusicTheWorkoutStillEndsInTheCompletedDialog() {
        // Stores "No music" for workout 1 before the player opens.
        WorkoutMusicHelper.saveMusicPackageId(0, 1);
        start();
        tapBlock(4);
        tapBlock(4);
        idle(26000);
        DialogFragment completed = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(completed != null && completed.getDialog().isShowing());
    }

    @Test
    public void signedOutTheCaloriesUseTheBodyDataSavedOnTheDevice() {
        // Signed out, the calories are computed from the body data saved on the device.
        FirebaseAuth.getInstance().signOut();
        AdCacheValue body = new AdCacheValue();
        body.setBodyData(150, 200, 20, Gender.MALE);
        PlayServicesUtils.setBodyData(body);
        start();
        click(R.id.play_pause_button);
        // 150 kg, 200 cm and 20 years burn 0.28 kcal a second at rest (the defaults 0.17): the
        // twenty seconds after the prompts give 5.
        idle(24100);
        assertEquals("5 kcal", text(R.id.kCalTextView));
    }

    @Test
    public void withTheSensorReportingARateTheRateAndCaloriesShow() {
        // Both properties are cleared in tearDown.
        System.setProperty("heartrate.bpm", "180");
        System.setProperty("robolectric.bindRealServices", "true");
        PlayServicesUtils.setDeviceAddress(HeartRateSensor.ADDRESS);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        HeartRateSensor sensor = new HeartRateSensor();
        // When the player connects to the sensor's address, the GATT gets the sensor's service and
        // the sensor is handed the GATT and its callback.
        shadowOf(adapter.getRemoteDevice(HeartRateSensor.ADDRESS)).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(sensor.getService());
            sensor.accept(gatt, shadowOf(gatt).getGattCallback());
        });
        start();
        // One second for the sensor to connect and report before the rate is read.
        idle(1000);
        assertEquals("180 bpm", text(R.id.heartRateTextView));

        click(R.id.play_pause_button);
        // 180 bpm for an 80.7 kg man of 30 burns 0.32 kcal a second; the twenty seconds after the
        // prompts give 6 (at rest it would be 3).
        idle(24100);
        assertEquals("6 kcal", text(R.id.kCalTextView));
    }
}
