/*
 * Decides whether a wizard-built workout may start, and opens it. Each start method subscribes to
 * the service manager's inventory stream. For every AdConfig emitted, it passes when
 * CacheVerifier.checkSources or full access passes: it then fills a Bundle with the wizard inputs
 * and hands it to launchWorkoutDetails; otherwise it shows NoManaDialogFragment and closes the
 * view. launchWorkoutDetails subscribes to the same stream again and either gives the bundle to
 * the view's ResultListener on a tablet or starts the details activity on a phone. The static
 * helpers forward to instance members and are what the callbacks call.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.p4p.arms.engine.ads.CacheVerifier;
import net.p4p.arms.util.ErrorLogger;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.arms.util.RandomProvider;
import net.p4p.arms.util.WorkoutCalculator;
import net.p4p.arms.service.rx.ServiceManager;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.core.DisposablePresenter;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.MuscleType;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.WorkoutLevel;
import net.p4p.arms.support.AdConfig;

public final class WorkoutPresenter extends DisposablePresenter<WorkoutView> {

    public WorkoutPresenter(WorkoutView view) {
        super(view);
    }

    /**
     * Does nothing when the context, service manager or stream is null. The Intent names the
     * details activity by class name; it is built once and reused by every emission.
     */
    private final void launchWorkoutDetails(final Bundle bundle) {
        final Intent intent = new Intent().setClassName(this.context,
                "net.p4p.arms.main.workouts.details.WorkoutDetailsActivity");
        BaseActivity context = this.context;
        if (context != null) {
            ServiceManager serviceManager = context.getServiceManager();
            if (serviceManager != null) {
                Observable<AdConfig> observeInventory = serviceManager.observeInventory();
                if (observeInventory != null) {
                    observeInventory.subscribe(new Consumer<AdConfig>() {
                        @Override
                        public final void accept(AdConfig adConfig) {
                            // A copy of AdConfig.UNLOCK_PRODUCT_IDS is passed so the callee cannot
                            // alter the shared static array.
                            String[] array = AdConfig.UNLOCK_PRODUCT_IDS;
                            // The boolean under key_workout_index is this emission's checkSources
                            // result, stored before the branch so both the tablet listener and the
                            // details activity receive it.
                            bundle.putBoolean("key_workout_index", CacheVerifier.checkSources(
                                    WorkoutPresenter.contextOf(WorkoutPresenter.this), adConfig,
                                    Arrays.copyOf(array, array.length)));
                            // Tablet host: the bundle goes to the view's listener and the view
                            // finishes 500 ms later. Otherwise WorkoutDetailsActivity starts with
                            // the bundle under key_bundle.
                            if (WorkoutPresenter.contextOf(WorkoutPresenter.this).isTablet()) {
                                WorkoutView workoutView = WorkoutPresenter.this.view;
                                if (workoutView != null) {
                                    ResultListener resultListener = workoutView.getListener();
                                    if (resultListener != null) {
                                        resultListener.onResult(bundle);
                                    }
                                }
                                // new Handler() binds to the calling thread's Looper. Once the 500
                                // ms pass, the view field is read again and skipped if it is null
                                // by then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        WorkoutView workoutView = WorkoutPresenter.this.view;
                                        if (workoutView != null) {
                                            workoutView.finish();
                                        }
                                    }
                                }, 500L);
                            } else {
                                intent.putExtra("key_bundle", bundle);
                                WorkoutPresenter.contextOf(WorkoutPresenter.this).startActivity(intent);
                                // By this point the activity has already been started; a failure
                                // in dismiss is logged through ErrorLogger rather than thrown out
                                // of the subscriber.
                                try {
                                    WorkoutView workoutView2 = WorkoutPresenter.this.view;
                                    if (workoutView2 != null) {
                                        workoutView2.dismiss();
                                    }
                                } catch (Exception e) {
                                    ErrorLogger.logException(e);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    private final void showNoManaAndFinish() {
        final BaseActivity context = this.context;
        FragmentManager fragmentManager = null;
        if (context != null) {
            fragmentManager = context.getSupportFragmentManager();
        }
        if (fragmentManager != null) {
            // The dialog is shown only when a FragmentManager could be obtained, and with an empty
            // tag.
            new NoManaDialogFragment().show(this.context.getSupportFragmentManager(), "");
        }
        BaseActivity baseActivity3 = this.context;
        // A phone host gets a dismiss 500 ms later; a tablet host or a null context gets
        // finish at once.
        if ((baseActivity3 != null) && (!baseActivity3.isTablet())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    WorkoutView workoutView = WorkoutPresenter.this.view;
                    if (workoutView != null) {
                        workoutView.dismiss();
                    }
                }
            }, 500L);
        } else {
            WorkoutView workoutView = this.view;
            if (workoutView != null) {
                workoutView.finish();
            }
        }
    }

    /**
     * Exposes the presenter's context to the subscription callbacks.
     */
    public static final BaseActivity contextOf(WorkoutPresenter presenter) {
        return presenter.context;
    }

    /**
     * Forwards to the private buildMuscleBundle.
     */
    public static final void openMuscleWorkout(WorkoutPresenter presenter, Set muscles, WorkoutLevel workoutLevel, int duration) {
        presenter.buildMuscleBundle(muscles, workoutLevel, duration);
    }

    /**
     * Forwards to the private buildCalorieBundle with n as the calorie target.
     */
    public static final void openCalorieWorkout(WorkoutPresenter presenter, WorkoutLevel workoutLevel, int n) {
        presenter.buildCalorieBundle(workoutLevel, n);
    }

    /**
     * A null context, service manager or stream leaves disposable null and ends in
     * NullPointerException; otherwise the subscription joins the presenter's disposables.
     */
    public final void startMuscleWorkout(final Set<? extends MuscleType> muscles, final WorkoutLevel workoutLevel, final int duration) {
        BaseActivity<?> context = this.context;
        ServiceManager serviceManager;
        Observable<AdConfig> inventory;
        Disposable disposable = (context != null) && ((serviceManager = context.getServiceManager()) != null) && ((inventory = serviceManager.observeInventory()) != null) ? inventory.subscribe((Consumer<AdConfig>) (adConfig -> {
            String[] array = AdConfig.UNLOCK_PRODUCT_IDS;
            // Access is denied only when both checks fail: checkSources false with hasFullAccess
            // true still opens the workout.
            if (!CacheVerifier.checkSources(WorkoutPresenter.contextOf(WorkoutPresenter.this), adConfig, Arrays.copyOf(array, array.length))
                    && !PlayServicesUtils.hasFullAccess()) {
                WorkoutPresenter.showNoMana(WorkoutPresenter.this);
                return;
            }
            WorkoutPresenter.openMuscleWorkout(WorkoutPresenter.this, muscles, workoutLevel, duration);
        })) : null;

        if (disposable != null) {
            addDisposables(new Disposable[]{disposable});
            return;
        }
        throw new NullPointerException();
    }

    private final void buildMuscleBundle(
            final Set<? extends MuscleType> muscles,
            final WorkoutLevel workoutLevel,
            final int duration) {
        // The bundle pairs a workout id of -1 with the wizard inputs.
        final Bundle bundle = new Bundle();
        bundle.putLong("key_workout_id", -1L);
        bundle.putSerializable("key_intensity", workoutLevel);
        // putSerializable needs a Serializable value; the wildcard set type does not promise one,
        // but HashSet is Serializable, and the copy holds the elements apart from the caller's
        // set.
        bundle.putSerializable("key_muscles", new HashSet<MuscleType>(muscles));
        bundle.putInt("key_duration", duration);
        launchWorkoutDetails(bundle);
    }

    /**
     * Same stream, access test and null handling as startMuscleWorkout, with the condition written
     * positively; success leads to buildCalorieBundle.
     */
    public final void startCalorieWorkout(final WorkoutLevel workoutLevel, final int n) {
        BaseActivity<?> context = this.context;
        ServiceManager serviceManager;
        Observable<AdConfig> inventory = null;
        if (context != null) {
            serviceManager = context.getServiceManager();
            if (serviceManager != null) {
                inventory = serviceManager.observeInventory();
            }
        }
        Disposable disposable = inventory != null ? inventory.subscribe((Consumer<AdConfig>) (
                adConfig -> {
                    String[] array = AdConfig.UNLOCK_PRODUCT_IDS;
                    if (CacheVerifier.checkSources(WorkoutPresenter.contextOf(WorkoutPresenter.this), adConfig, Arrays.copyOf(array, array.length))
                            || PlayServicesUtils.hasFullAccess()) {
                        WorkoutPresenter.openCalorieWorkout(WorkoutPresenter.this, workoutLevel, n);
                    } else {
                        WorkoutPresenter.showNoMana(WorkoutPresenter.this);
                    }
                })) : null;

        if (disposable != null) {
            addDisposables(new Disposable[]{disposable});
            return;
        }
        throw new NullPointerException();
    }

    private final void buildCalorieBundle(final WorkoutLevel workoutLevel, final int n) {
        // Same keys as the muscle bundle, except that key_calories replaces key_muscles and
        // key_duration.
        final Bundle bundle = new Bundle();
        bundle.putLong("key_workout_id", -1L);
        bundle.putSerializable("key_intensity", workoutLevel);
        bundle.putInt("key_calories", n);
        launchWorkoutDetails(bundle);
    }

    /**
     * Forwards to the private showNoManaAndFinish.
     */
    public static final void showNoMana(WorkoutPresenter presenter) {
        presenter.showNoManaAndFinish();
    }

    @Override
    protected void initDisposables(CompositeDisposable compositeDisposable) {
        WorkoutView workoutView = this.view;
        if (workoutView != null) {
            workoutView.showLoading();
        }
        final BaseActivity activity = this.context;
        ServiceManager serviceManager;
        Observable<AdConfig> inventory = null;
        if (activity != null) {
            serviceManager = activity.getServiceManager();
            if (serviceManager != null) {
                inventory = serviceManager.observeInventory();
            }
        }
        if (inventory != null) {
            inventory.subscribe((Consumer<AdConfig>) (
                    adConfig -> {
                        String[] array = AdConfig.UNLOCK_PRODUCT_IDS;
                        if (!CacheVerifier.checkSources(WorkoutPresenter.contextOf(WorkoutPresenter.this), adConfig, Arrays.copyOf(array, array.length))) {
                            final WorkoutView workoutView2 = WorkoutPresenter.this.view;
                            if (workoutView2 != null) {
                                workoutView2.showError(PlayServicesUtils.getErrorCode());
                            }
                        }
                    }));
        }
    }

    // Estimates the workout length in minutes needed to burn the given calories at the given intensity.
    public final int estimateDuration(WorkoutLevel workoutLevel, int calories) {
        // Any level other than INTERMEDIATE and ADVANCED keeps these values: steps of 25, 30 or 35
        // s, 20 s rests and a 20 s long slot. The two named levels lengthen steps and long slots
        // and shorten rest to 10 or 0 s.
        int[] exerciseDurations = {25, 30, 35};
        int restDuration = 20;
        int longDuration = 20;
        if (workoutLevel != null) {
            switch (workoutLevel) {
                case INTERMEDIATE:
                    exerciseDurations = new int[]{40, 45, 50};
                    restDuration = 10;
                    longDuration = 30;
                    break;
                case ADVANCED:
                    exerciseDurations = new int[]{40, 50, 60};
                    restDuration = 0;
                    longDuration = 40;
                    break;
                default:
                    break;
            }
        }
        // burned sums estimated calories, index is the slot position, lastRestIndex marks the last
        // rest kept, and streak counts steps and rests since the last long slot.
        float totalSeconds = 0.0F;
        int burned = 0;
        int index = 0;
        int lastRestIndex = 0;
        int streak = 0;
        // The loop stops once burned reaches calories; a target of zero or less returns 0 without
        // drawing anything.
        while (burned < calories) {
            // A rest slot comes at index 1 and then two steps after the last rest; a rest taken
            // back at index 1 leaves that index to a step. Levels with ordinal 2 or more skip it
            // and add nothing at that index; a null level throws here.
            if ((index != 1 || lastRestIndex == 1) && index - lastRestIndex != 2) {
                // A long slot replaces a step when streak is 5, or 4 before index 5. Traced with
                // rests kept and none taken back: index 0 step (streak 1), 1 rest (2), 2 step (3),
                // 3 rest (4), 4 long slot (streak 0), 5 rest, 6 step; after that, rests fall on
                // odd indexes.
                if (streak != 5 && (index >= 5 || streak != 4)) {
                    // The step length is picked at random from the level's three values, so the
                    // same inputs can give different minutes on different calls.
                    int seconds = exerciseDurations[RandomProvider.INSTANCE.getRandom().nextInt(exerciseDurations.length)];
                    totalSeconds += (float) seconds;
                    burned += WorkoutCalculator.estimateCalories(context, seconds);
                    streak++;
                } else {
                    burned += WorkoutCalculator.estimateCalories(context, longDuration);
                    totalSeconds += (float) longDuration;
                    streak = 0;
                }
            } else {
                if (workoutLevel == null) {
                    throw new NullPointerException();
                }
                if (workoutLevel.ordinal() < 2) {
                    // A rest counts half of estimateCalories for restDuration, by integer
                    // division: an estimate of 5 adds 2.
                    burned += WorkoutCalculator.estimateCalories(context, restDuration) / 2;
                    totalSeconds += (float) restDuration;
                    streak++;
                    lastRestIndex = index;
                }
            }
            // The plan never ends on a rest: a rest that reaches the target is taken back and the
            // index stepped back, so a step takes its place. Since lastRestIndex starts at 0, a
            // rest is also subtracted when the first step alone reaches the target.
            if (lastRestIndex == index && burned >= calories) {
                burned -= WorkoutCalculator.estimateCalories(context, restDuration) / 2;
                index--;
                totalSeconds -= (float) restDuration;
            }
            index++;
        }
        // Seconds become whole minutes through Math.round, with halves rounding up: 150 s gives
        // 2.5 and returns 3, while 140 s returns 2.
        return Math.round(totalSeconds / 60);
    }
}
