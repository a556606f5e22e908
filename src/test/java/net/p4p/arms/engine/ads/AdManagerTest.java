/*
 * Runs MainActivity under Robolectric, with RxJava's computation scheduler replaced by a
 * TestScheduler and its io scheduler by trampoline, so the ad timer moves only when a test
 * advances the clock. pass moves the virtual clock and AdManager's last-ad time back by the same
 * number of seconds, so the timer and the delay since the last ad always agree. Each test starts
 * the main screen, lets time pass, and then asks periodicAdShows, which requests the periodic
 * interstitial and checks whether AdActivity was started. The purchase tests first build a Store,
 * so that a no-ads purchase can be signed or refused. finish undoes Store's static state and the
 * Rx hooks for the next test.
 */
package net.p4p.arms.engine.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.vending.billing.BillingStore;
import com.google.android.gms.ads.AdActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import net.p4p.arms.main.MainActivity;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import net.p4p.arms.main.workouts.details.player.PlayerActivity;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The ads as a new user meets them: the app started, the main screen in front, the ad timer on a
 * test clock.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Virtual time for everything scheduled on the computation scheduler; it moves only through
     * advanceTimeBy in pass.
     */
    private final TestScheduler clock = new TestScheduler();
    private ActivityController<MainActivity> controller;
    /**
     * Wall-clock millis written as AdManager's last ad time; pass moves it backwards to fake
     * elapsed time.
     */
    private long launched;

    @Before
    public void start() {
        // Installed before startMainScreen builds the activity, so a timer it starts is scheduled
        // on the test clock rather than on real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // As at the start of a process: no ad shown or due yet.
        launched = System.currentTimeMillis();
        AdManager.INSTANCE.setLastAdTime(launched);
        AdManager.INSTANCE.setPeriodicAdPending(false);
    }

    @After
    public void finish() {
        // Every test must call startMainScreen first, because controller is used here without a
        // null check.
        controller.pause().stop().destroy();
        // Clears the certificate, key and owned purchases even in tests that never built a Store,
        // so none leaks into later tests.
        Store.reset();
        RxJavaPlugins.reset();
    }

    private MainActivity startMainScreen() {
        // setup drives the activity through create, start and resume; idle then runs the work
        // those steps posted to the main looper.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the time pass for the timer and for the delay since the last ad. */
    private void pass(long seconds) {
        // Example: pass(119) then pass(1) leaves the last ad time 120000 ms before launch,
        // matching the 120 seconds the clock has moved.
        launched -= seconds * 1000;
        AdManager.INSTANCE.setLastAdTime(launched);
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** Opens the periodic ad if due, as the plan details dialog does, and tells whether it shows. */
    private static boolean periodicAdShows() {
        AdManager.INSTANCE.showPeriodicInterstitial();
        // Taking the next started activity also removes it, so each check sees only what started
        // since the previous one; null means nothing started.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started != null && AdActivity.class.getName().equals(started.getComponent().getClassName());
    }

    @Test
    public void theRemoteConfigHoldsTheDefaultsFromTheStart() {
        startMainScreen();
        // These 120 seconds are the boundary crossed by the timing tests below.
        assertEquals(120, AdManager.INSTANCE.getInterstitialTimeoutSinceLaunch());
        assertEquals(300, AdManager.INSTANCE.getPeriodicInterstitialDelay());
        assertEquals(60, AdManager.INSTANCE.getVideoAdDelaySeconds());
        assertEquals(3, AdManager.INSTANCE.getWizardCount());
        assertEquals(7, AdManager.INSTANCE.getTrialPeriod());
        assertTrue(AdManager.INSTANCE.isPeriodicInterstitialAdEnabled());
        assertFalse(AdManager.INSTANCE.isSettingsListBannerAdEnabled());
    }

    @Test
    public void thePeriodicAdIsDueAfterTheDelayWithTheMainScreenInFront() {
        startMainScreen();
        // 119 seconds is one short of the 120-second timeout since launch; the next single second
        // crosses it.
        pass(119);
        assertFalse(periodicAdShows());
        pass(1);
        assertTrue(periodicAdShows());
    }

    @Test
    public void theTimerStopsWhileTheMainScreenIsNotInFront() {
        startMainScreen();
        // While paused, even 600 seconds, past both the 120 and 300 defaults, bring no ad; after
        // resume, 120 more seconds are enough.
        controller.pause();
        pass(600);
        assertFalse(periodicAdShows());
        controller.resume();
        // Runs the work posted by resume before the clock moves, so the restarted timer exists
        // when time passes.
        idle();
        pass(120);
        assertTrue(periodicAdShows());
    }

    @Test
    public void thePlayerInFrontStartsNoTimer() {
        startMainScreen();
        controller.pause();
        // Calls the lifecycle callback directly with an unstarted PlayerActivity, as if the player
        // had come to the front; 600 seconds must then still bring no ad.
        new AdLifecycleCallbacks().onActivityResumed(Robolectric.buildActivity(PlayerActivity.class).get());
        pass(600);
        assertFalse(periodicAdShows());
    }

    @Test
    public void aPurchaseTheCheckRefusesLeavesTheAdsOn() throws Exception {
        // The Store installs the certificate and key pair but is not kept, so the purchase below
        // carries a fixed signature string rather than one from sign.
        new Store(RuntimeEnvironment.getApplication());
        BillingStore.own(Store.NO_ADS_PURCHASE, "c2lnbmVkIGVsc2V3aGVyZQ==");
        startMainScreen();
        pass(120);
        assertTrue(periodicAdShows());
    }

    @Test
    public void aPurchaseTheCheckAcceptsLeavesTheAdsOut() throws Exception {
        Store store = new Store(RuntimeEnvironment.getApplication());
        // Signed with the store's own private key over exactly the purchase data, so the check
        // accepts it and 600 seconds bring no ad.
        BillingStore.own(Store.NO_ADS_PURCHASE, store.sign(Store.NO_ADS_PURCHASE));
        startMainScreen();
        pass(600);
        assertFalse(periodicAdShows());
    }

    @Test
    public void aBannerShowsThePlaceholderOnlyWhenItsFlagIsOn() {
        MainActivity activity = startMainScreen();
        // Two banners on the same activity; only the flags read below decide which one loads.
        AdMobBanner on = new AdMobBanner(activity);
        AdMobBanner off = new AdMobBanner(activity);
        // As the banner screens do: a banner loads when its flag is on.
        if (AdManager.INSTANCE.isWorkoutDetailsBannerAdEnabled()) {
            on.loadAd();
        }
        if (AdManager.INSTANCE.isSettingsListBannerAdEnabled()) {
            off.loadAd();
        }
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(1, ((ViewGroup) on.findViewById(R.id.banner)).getChildCount());
        assertEquals(0, ((ViewGroup) off.findViewById(R.id.banner)).getChildCount());
    }
}
