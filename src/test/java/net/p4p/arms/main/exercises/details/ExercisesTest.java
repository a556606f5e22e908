/*
 * Robolectric tests for the exercise list in the main activity and for the details screen that an
 * exercise row opens. The details screen holds an ExoPlayer-based preview. Setup makes RxJava's io
 * scheduler run inline and parses the shipped catalog from the stubs folder. It then creates empty
 * cached videos whose duration the metadata shadow reports, and selects the exercises tab. open()
 * taps a row, builds the details activity from the captured intent, and hands the player a surface
 * by hand. The player itself is read out of a private field, so tests can check playback state,
 * pause, resume and release across the activity lifecycle.
 */
package net.p4p.arms.main.exercises.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import app.network.ApiClient;
import app.network.model.WorkoutCatalog;
import net.p4p.arms.downloader.DownloadManager;
import net.p4p.arms.main.MainActivity;
import net.p4p.arms.main.exercises.details.fragmentvideo.VideoPlayerView;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Exercises section and an exercise's preview, with the shipped catalog's three exercises and
 * their loop videos cached (empty files; the retriever's shadow gives each two seconds).
 */
@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {

    private ActivityController<MainActivity> main;
    private ActivityController<ExerciseDetailsActivity> details;

    @Before
    public void setUp() throws Exception {
        // The trampoline scheduler runs io work synchronously on the calling thread, so loading
        // finishes within the test's own idle calls.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The parsed object is not kept; the assertions below see the shipped catalog's exercises
        // through the parse alone. The path is relative to the working directory of the test run.
        ApiClient.createGson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/backend/catalog/all_data"))),
                WorkoutCatalog.class);
        for (String video : new String[]{"exercise1.mp4", "exercise2.mp4", "exercise3.mp4"}) {
            File file = new File(DownloadManager.getCacheDirectory(), video);
            // Empty files are enough because the player's duration comes from the shadow's
            // metadata, keyed by the same path.
            file.createNewFile();
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        }
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottomNavigationView)
                .setSelectedItemId(R.id.nav_exercises);
        idle();
    }

    @After
    public void finish() {
        // details is only set once a test called open(), and it is destroyed before the main
        // activity that started it.
        if (details != null) {
            details.pause().stop().destroy();
        }
        main.pause().stop().destroy();
        // Without the reset the inline io scheduler would stay installed for later test classes.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        // The root container's fragment view is the RecyclerView itself.
        RecyclerView list = (RecyclerView) main.get().getSupportFragmentManager().findFragmentById(R.id.superRootContainer).getView();
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without this.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /** Taps the row and opens the screen it started, whose video surface then becomes ready. */
    private ExerciseDetailsActivity open(int row) {
        list().findViewHolderForAdapterPosition(row).itemView.performClick();
        // Robolectric only records the intent; the details activity is built from it here.
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        details = Robolectric.buildActivity(ExerciseDetailsActivity.class, started).setup();
        TextureView texture = details.get().<VideoPlayerView>findViewById(R.id.exercisePlayer).getTextureView();
        // Robolectric draws no hardware layer, so the test gives the surface as the display would.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 1000, 1000);
        idle();
        return details.get();
    }

    private static SimpleExoPlayer player(ExerciseDetailsActivity activity) {
        // Reads the private "player" field of the activity's videoPlayer; it is null once the
        // player has been released.
        return ReflectionHelpers.getField(activity.videoPlayer, "player");
    }

    private static String text(RecyclerView list, int row) {
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        // Exercise rows are plain TextViews, while the native ad row is a layout whose title sits
        // in native_ad_title.
        return item instanceof TextView ? ((TextView) item).getText().toString()
                : ((TextView) item.findViewById(R.id.native_ad_title)).getText().toString();
    }

    @Test
    public void theExercisesSectionListsTheCatalogsExercisesByName() {
        RecyclerView list = list();
        assertEquals("Crunches", text(list, 0));
        assertEquals("Plank", text(list, 1));
        assertEquals("Leg raises", text(list, 2));
    }

    @Test
    public void tappingAnExerciseOpensItsDetailsAndThePreviewPlays() {
        ExerciseDetailsActivity activity = open(1);
        assertEquals("Plank", activity.<TextView>findViewById(R.id.exerciseTitle).getText().toString());
        SimpleExoPlayer player = player(activity);
        assertTrue(player.getPlayWhenReady());
        assertEquals(ExoPlayer.STATE_READY, player.getPlaybackState());
        long position = player.getCurrentPosition();
        // Advancing the looper clock by 500 ms must move the playback position forward, which
        // shows the preview is really playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(player.getCurrentPosition() > position);
    }

    @Test
    public void pausingTheScreenPausesThePreviewAndLeavingReleasesIt() {
        ExerciseDetailsActivity activity = open(0);
        SimpleExoPlayer player = player(activity);
        details.pause();
        idle();
        // Pausing the activity stops playback without releasing the player, and resuming restarts
        // it.
        assertFalse(player.getPlayWhenReady());
        details.resume();
        idle();
        assertTrue(player.getPlayWhenReady());

        details.pause().stop().destroy();
        // Cleared so that finish() does not destroy the details activity a second time.
        details = null;
        assertEquals(ExoPlayer.STATE_IDLE, player.getPlaybackState());
        // Destroying the activity releases the player and clears the field.
        assertNull(player(activity));
    }

    @Test
    public void aLoadAfterTheViewWentWaitsForTheNextSurface() {
        ExerciseDetailsActivity activity = open(0);
        SimpleExoPlayer player = player(activity);
        // With the view detached there is no surface, and load must then reuse the existing player
        // rather than build a new one.
        activity.videoPlayer.detachView();
        activity.videoPlayer.load(activity, Uri.parse("exercise2.mp4"), true);
        assertSame(player, player(activity));
    }

    @Test
    public void anUnpaidUserSeesTheListsNativeAdAfterTheThirdExerciseAndTheDetailsBanner() {
        RecyclerView list = list();
        // Three exercises plus one native ad row.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Ad", text(list, 3));
        // The last row's ad has no divider under it.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.divider).getVisibility());

        ExerciseDetailsActivity activity = open(2);
        // The details screen's banner container holds exactly one ad view.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner)).getChildCount());
    }

    @Test
    public void theVideosSizeSetsThePlayersHeight() {
        ExerciseDetailsActivity activity = open(0);
        VideoPlayerView view = activity.findViewById(R.id.exercisePlayer);
        // Reports a 1920 by 1080 video with no rotation and square pixels.
        activity.videoPlayer.onVideoSizeChanged(1920, 1080, 0, 1f);
        // The width is fixed at 1000 and a height spec of 0 is UNSPECIFIED, so the view picks its
        // own height. 1000 * 1080 / 1920 = 562.5, which truncates to 562.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        assertEquals(562, view.getMeasuredHeight());
    }
}
