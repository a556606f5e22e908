/*
 * Drives the workout wizard dialogs on a MainActivity built by Robolectric and checks what
 * pressing Start leads to: the details activity with the wizard's choices in a bundle, the
 * no-muscle alert, or the no-mana dialog once the free workouts are spent. Each test builds the
 * activity in start, opens a wizard fragment with open, presses views by their ViewIds with click,
 * and reads the launched intent through startedDetails. Every step idles the main looper, so
 * posted and delayed work runs before the assertions. The BillingStore and RxJava's plugin hooks
 * are static, so finish clears both after every test.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.vending.billing.BillingStore;
import com.google.gson.Gson;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import net.p4p.arms.ViewIds;
import net.p4p.arms.base.widgets.dialogs.AlertDialog;
import net.p4p.arms.base.widgets.dialogs.ErrorDialog;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.main.MainActivity;
import net.p4p.arms.main.exercises.ExerciseDialog;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.BurnCaloriesView;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.IntensityView;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.MuscleType;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.WorkoutLevel;
import net.p4p.arms.support.AdConfig;
import net.p4p.arms.support.BillingException;
import net.p4p.arms.support.PurchaseResult;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.arms.util.RandomProvider;
import net.p4p.arms.util.WorkoutCalculator;
import net.p4p.seven.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The wizard shown on the main screen as the Workouts tab's plus shows it, with the billing
 * stand-in's purchases and the free uses of a new install.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutWizardTest {

    /**
     * startedDetails compares each launched intent's component class name against this string.
     */
    private static final String DETAILS = "net.p4p.arms.main.workouts.details.WorkoutDetailsActivity";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // Schedulers.io() work runs synchronously on the calling thread, so its results are ready
        // once the looper idles. The handler is installed before the activity is built so that io
        // work started during setup is covered too; RxJavaPlugins.reset in finish removes it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // setup() takes the activity through create, start and resume, so it is on screen before
        // each test body runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // A zero duration runs only the main-looper messages already due, here the ones posted
        // while the activity was set up.
        idle(Duration.ZERO);
    }

    @After
    public void finish() {
        // Tears the activity down in lifecycle order, so its dialogs and observers go away before
        // the next test builds a new one.
        controller.pause().stop().destroy();
        // Purchases registered with BillingStore.own are held statically and would otherwise carry
        // over into the next test.
        BillingStore.clear();
        RxJavaPlugins.reset();
    }

    /**
     * Moves the main looper's clock forward by duration and runs every message that falls due
     * within it, including delayed posts.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The wizard after its intro, when no muscle is picked yet. */
    private BaseWizardFragment open(BaseWizardFragment wizard) {
        // The two seconds of idling cover the wizard's intro, so callers start on the muscle step.
        wizard.show(activity.getSupportFragmentManager(), "wizard");
        idle(Duration.ofSeconds(2));
        return wizard;
    }

    private static void click(BaseWizardFragment wizard, int id) {
        // The one-second idle lets what the click posts run before the caller asserts, such as
        // dismissing the dialog or starting an activity.
        wizard.findCachedView(id).performClick();
        idle(Duration.ofSeconds(1));
    }

    /**
     * Only the activity's own fragment manager is searched, so a dialog fragment that has been
     * dismissed gives null; tests use that to check a dismissal.
     */
    private Fragment shown(Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    private Bundle startedDetails() {
        // getNextStartedActivity hands back the oldest launched intent not yet read, or null if
        // there is none; with null, the test fails with a NullPointerException on the next line.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DETAILS, intent.getComponent().getClassName());
        // The wizard's choices travel in a nested bundle under "key_bundle", not as direct extras
        // of the intent.
        return intent.getBundleExtra("key_bundle");
    }

    private static void useUpFreeWorkouts() {
        // Three logged workouts take the count from the 3 a fresh install starts with down to 0,
        // as the count-down test shows.
        for (int i = 0; i < 3; i++) {
            PlayServicesUtils.logWizardWorkout();
        }
    }

    @Test
    public void theWizardOpensWithTheFreeWorkoutsLeft() {
        BaseWizardFragment wizard = open(new WorkoutWizardFragment());
        assertTrue(wizard.getDialog().isShowing());
        TextView manaCount = (TextView) wizard.findCachedView(ViewIds.wizardManaCount);
        assertEquals(View.VISIBLE, manaCount.getVisibility());
        // A fresh install starts with 3, the same value getErrorCode reports in the count-down
        // test.
        assertEquals("Free workouts left: 3", manaCount.getText().toString());
        // Child 1 of the muscle view is its label. It shows this prompt until a muscle is picked,
        // then the muscle's name, as the next test shows.
        assertEquals("Pick the muscles to train", ((TextView) ((ViewGroup) wizard.findCachedView(ViewIds.wizardMuscleView)).getChildAt(1)).getText().toString());
    }

    @Test
    public void startWithNoMusclePickedShowsTheAlert() {
        BaseWizardFragment wizard = open(new WorkoutWizardFragment());
        click(wizard, ViewIds.wizardStartButton);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert instanceof AlertDialog);
        assertEquals("Pick at least one muscle.", ((TextView) alert.findViewById(R.id.alertDialogContent)).getText().toString());
        // The start button stays enabled after the alert, so the user can pick a muscle and press
        // it again.
        assertTrue(wizard.findCachedView(ViewIds.wizardStartButton).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withPicksAndFreeWorkoutsTheDetailsOfAGeneratedWorkoutOpen() {
        BaseWizardFragment wizard = open(new WorkoutWizardFragment());
        click(wizard, ViewIds.absMuscleLowerImage);
        assertEquals("Lower abs", ((TextView) ((ViewGroup) wizard.findCachedView(ViewIds.wizardMuscleView)).getChildAt(1)).getText().toString());
        ((IntensityView) wizard.findCachedView(ViewIds.wizardIntensityView)).getChildAt(2).performClick();
        View durationView = wizard.findCachedView(ViewIds.wizardDurationView);
        // Two presses of plus from the default duration give the 7 * 60 seconds asserted below.
        durationView.findViewById(ViewIds.plusImage).performClick();
        durationView.findViewById(ViewIds.plusImage).performClick();
        click(wizard, ViewIds.wizardStartButton);

        Bundle bundle = startedDetails();
        // Both wizards send -1 as the workout id for a workout they generate.
        assertEquals(-1L, bundle.getLong("key_workout_id"));
        assertEquals(Collections.singleton(MuscleType.LOWER), bundle.getSerializable("key_muscles"));
        assertEquals(WorkoutLevel.ADVANCED, bundle.getSerializable("key_intensity"));
        // The duration travels in seconds: 7 minutes gives 420.
        assertEquals(7 * 60, bundle.getInt("key_duration"));
        // False while a free workout pays for the run; the buyer test below gets true.
        assertFalse(bundle.getBoolean("key_workout_index"));
        // The wizard dismisses itself once the details activity has been started.
        assertNull(shown(WorkoutWizardFragment.class));
    }

    /**
     * The sw600dp qualifier runs the test with a tablet-sized configuration; the details still
     * open as an activity carrying the same bundle.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void onATabletTheHostOpensTheDetailsWithTheWizardsWorkout() {
        BaseWizardFragment wizard = open(new WorkoutWizardFragment());
        click(wizard, ViewIds.absMuscleLowerImage);
        click(wizard, ViewIds.wizardStartButton);
        assertEquals(Collections.singleton(MuscleType.LOWER), startedDetails().getSerializable("key_muscles"));
    }

    @Test
    public void theCalorieWizardStartsACalorieWorkout() {
        BaseWizardFragment wizard = open(new IntensityWizardFragment());
        BurnCaloriesView caloriesView = (BurnCaloriesView) wizard.findCachedView(ViewIds.wizardCaloriesView);
        // Starting from 100, one press of plus gives 105, so each step is 5 calories.
        caloriesView.setCalories(100);
        caloriesView.findViewById(ViewIds.plusImage).performClick();
        assertEquals("105", ((TextView) caloriesView.findViewById(ViewIds.caloriesTextView)).getText().toString());
        click(wizard, ViewIds.wizardStartButton);

        Bundle bundle = startedDetails();
        assertEquals(-1L, bundle.getLong("key_workout_id"));
        // No intensity was picked, so the calorie wizard sends BEGINNER.
        assertEquals(WorkoutLevel.BEGINNER, bundle.getSerializable("key_intensity"));
        // The calorie wizard sends key_calories where the muscle wizard sends key_duration.
        assertEquals(105, bundle.getInt("key_calories"));
    }

    @Test
    public void aCalorieTargetThatTheFirstRestWouldReachIsEstimated() throws Exception {
        WorkoutPresenter presenter = BaseWizardFragment.getPresenter(open(new IntensityWizardFragment()));
        // The first exercise lasts 35 seconds; its calories and half the rest's reach the target.
        RandomProvider.INSTANCE.getRandom().setSeed(3);
        // Integer division applies. For example, if estimateCalories gave 7 for 35 s and 4 for 20
        // s, the target would be 7 + 4 / 2 = 9.
        int target = WorkoutCalculator.estimateCalories(activity, 35) + WorkoutCalculator.estimateCalories(activity, 20) / 2;
        // The estimate runs on its own thread with a ten-second limit, so an estimate that never
        // reaches its target fails with a TimeoutException instead of hanging the test run. The
        // daemon flag keeps such a stuck thread from holding the JVM open.
        FutureTask<Integer> estimate = new FutureTask<>(() -> presenter.estimateDuration(WorkoutLevel.BEGINNER, target));
        Thread thread = new Thread(estimate);
        thread.setDaemon(true);
        thread.start();
        // The first exercise, plus half its rest, already reaches the target, so the estimate
        // stops at 1.
        assertEquals(1, (int) estimate.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void onceTheFreeWorkoutsAreSpentTheFullVersionOfferLeadsBackToTheWizard() {
        useUpFreeWorkouts();
        BaseWizardFragment wizard = open(new WorkoutWizardFragment());
        assertEquals("Free workouts left: 0", ((TextView) wizard.findCachedView(ViewIds.wizardManaCount)).getText().toString());
        click(wizard, ViewIds.absMuscleUpperImage);
        click(wizard, ViewIds.wizardStartButton);
        // With no free workouts left and no purchase, Start launches nothing, closes the wizard
        // and shows NoManaDialogFragment in its place.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shown(WorkoutWizardFragment.class));
        NoManaDialogFragment noMana = (NoManaDialogFragment) shown(NoManaDialogFragment.class);

        noMana.findCachedView(ViewIds.wizardFullVersionButton).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        // The full-version button opens an ExerciseDialog as the offer.
        assertTrue(offer instanceof ExerciseDialog);
        offer.findViewById(R.id.dialog_button).performClick();
        idle(Duration.ofSeconds(1));

        // getShownDialogs lists every dialog shown during the test, so the isShowing filter keeps
        // only the error dialog that is still open. The no-mana dialog closes and the wizard is
        // shown again.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ErrorDialog && dialog.isShowing()));
        assertNull(shown(NoManaDialogFragment.class));
        assertTrue(shown(WorkoutWizardFragment.class) != null);
    }

    @Test
    public void aPurchaseThroughTheBillingStandInEndsUnpaid() {
        TestObserver<PurchaseResult> purchase = activity.getServiceManager().purchase("no_ads", false).test();
        // The purchase result arrives through the main looper, so it is idled before the observer
        // is checked.
        idle(Duration.ZERO);
        purchase.assertError(error -> ((BillingException) error).getResult().getResponse() == 3);
        TestObserver<AdConfig> inventory = activity.getServiceManager().observeInventory().test();
        idle(Duration.ZERO);
        // The inventory emits a config with no entries, so no product counts as owned.
        inventory.assertValue(config -> config.getEntries().isEmpty());
    }

    @Test
    public void aPurchaseEndsWithAnErrorWhenTheBillingServiceCannotBeBound() {
        // A bindService call with this action now fails, so the service manager cannot reach the
        // billing service and the purchase errors out.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        TestObserver<PurchaseResult> purchase = activity.getServiceManager().purchase("no_ads", false).test();
        idle(Duration.ZERO);
        purchase.assertError(BillingException.class);
    }

    @Test
    public void theFreeWorkoutsCountDownFromTheRemoteConfigAndStopAtZero() {
        // getErrorCode reports the free workouts left.
        assertEquals(3, PlayServicesUtils.getErrorCode());
        // Full access holds while free workouts remain.
        assertTrue(PlayServicesUtils.hasFullAccess());
        PlayServicesUtils.logWizardWorkout();
        assertEquals(2, PlayServicesUtils.getErrorCode());
        // One use plus three more would give -1, but the count stops at 0.
        useUpFreeWorkouts();
        assertEquals(0, PlayServicesUtils.getErrorCode());
        assertFalse(PlayServicesUtils.hasFullAccess());
    }

    @Test
    public void aPurchaseTheLicenceCheckRefusesDoesNotPassWithoutFreeWorkouts() {
        // An owned purchase is registered with a signature string, yet the outcome below is the
        // same as with no purchase at all.
        BillingStore.own("{\"productId\":\"no_ads\",\"purchaseToken\":\"token-1\"}", "c2lnbmVkIGVsc2V3aGVyZQ==");
        useUpFreeWorkouts();
        BaseWizardFragment wizard = open(new WorkoutWizardFragment());
        click(wizard, ViewIds.absMuscleLowerImage);
        click(wizard, ViewIds.wizardStartButton);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(shown(NoManaDialogFragment.class) != null);
    }

    @Test
    public void aBuyerPassesWithoutFreeWorkoutsAndSeesNoCount() {
        // Gson fills only the fields named in the JSON: a profile whose purchases map holds one
        // entry in state VALID. Setting it on the LiveData makes the user a buyer.
        activity.getComponent().getProfileLiveData().setValue(new Gson().fromJson(
                "{\"purchases\":{\"p1\":{\"expDate\":0,\"timeout\":0,\"state\":\"VALID\"}}}", AdCacheValue.class));
        useUpFreeWorkouts();
        BaseWizardFragment wizard = open(new WorkoutWizardFragment());
        // A buyer never sees the free-workout count, so the view is GONE rather than showing 0.
        assertEquals(View.GONE, wizard.findCachedView(ViewIds.wizardManaCount).getVisibility());
        click(wizard, ViewIds.absMuscleLowerImage);
        click(wizard, ViewIds.wizardStartButton);
        // A buyer gets through with zero free workouts, and the bundle's key_workout_index flag is
        // true.
        assertTrue(startedDetails().getBoolean("key_workout_index"));
    }
}
