/*
 * Builds PlayerActivity for workout 1, after PlayerActivityTest.serveWorkout, and checks the pause
 * banner and the interstitials around a workout. pauseBannerAfterPlayAndPause clicks play/pause
 * twice and returns the pause ad view. setUp always builds a Store so that a test can sign a
 * no-ads purchase. tearDown destroys any running player, clears the static playing flag and resets
 * Store. The interstitial test builds MainActivity first, then polls for AdActivity to start.
 */
package net.p4p.arms.engine.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.vending.billing.BillingStore;

import net.p4p.arms.main.workouts.details.player.PlayerActivity;
import net.p4p.arms.main.workouts.details.player.PlayerActivityTest;
import net.p4p.seven.R;

import com.google.android.gms.ads.AdActivity;
import net.p4p.arms.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The player's pause banner loads while paused, unless the user bought the removal of the ads.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerBannerTest {

    private Store store;
    private ActivityController<PlayerActivity> controller;

    @Before
    public void setUp() throws Exception {
        PlayerActivityTest.serveWorkout();
        store = new Store(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Null when a test has already destroyed the player itself.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The static playing flag would otherwise carry over into the next test.
        ReflectionHelpers.setStaticField(PlayerActivity.class, "playing", false);
        Store.reset();
    }

    private View pauseBannerAfterPlayAndPause() {
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PlayerActivity.class).putExtra("key_workout_id", 1L)).setup();
        View button = controller.get().findViewById(R.id.play_pause_button);
        // First click starts playback, second pauses; idling before each click lets the activity's
        // posted work run first.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            button.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(R.id.pauseAdView);
    }

    @Test
    public void theBannerShowsWhenPaused() {
        assertEquals(View.VISIBLE, pauseBannerAfterPlayAndPause().getVisibility());
    }

    @Test
    public void theInterstitialBeforeTheWorkoutShowsOnceLoaded() throws Exception {
        // A last ad time of 0 puts the previous ad far in the past, beyond any delay.
        AdManager.INSTANCE.setLastAdTime(0);
        // The main screen comes first and loads the ads.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Drops activities the main screen started, so only those from the player are seen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PlayerActivity.class).putExtra("key_workout_id", 1L)).setup();
        Intent started = null;
        // Up to 50 tries of 50 ms of real time; if AdActivity never starts, started stays null and
        // the assertion below throws.
        for (int i = 0; i < 50 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());

        // The video interstitial after the workout, when the player closes.
        controller.pause().stop().destroy();
        assertEquals(AdActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Cleared so tearDown doesn't destroy the player a second time.
        controller = null;
    }

    @Test
    public void aNoAdsPurchaseKeepsItAway() throws Exception {
        BillingStore.own(Store.NO_ADS_PURCHASE, store.sign(Store.NO_ADS_PURCHASE));
        // With the accepted purchase, the pause banner is GONE instead of VISIBLE.
        assertEquals(View.GONE, pauseBannerAfterPlayAndPause().getVisibility());
    }
}
