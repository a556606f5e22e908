/*
 * Plays a workout as a sequence of video blocks, with title, rep count, calories and heart rate
 * shown over the video. The workout is fetched by id or converted from an intent parcelable, split
 * into blocks by WorkoutCalculator, and given music from the package saved for it. Two
 * PlayerController instances alternate: the attached one plays the shown block and forwards its
 * timed-data cues to onTimedData, while the other preloads the following block, and switchToBlock
 * animates the overlays and swaps them. ConstraintSets built once in setupConstraints switch
 * between the paused and playing looks, and a one-second ticker on the current controller adds to
 * the calorie total. Play/pause and loading spinners ignore input until startWorkout has loaded
 * the first blocks.
 */
package net.p4p.arms.main.workouts.details.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ExoPlayer;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import app.model.item.LinkGroup;
import app.workout.CountingMode;
import workout.Workout;
import net.p4p.arms.base.widgets.WeightView;
import net.p4p.arms.base.widgets.dialogs.ChooseDialog;
import net.p4p.arms.engine.data.providers.WorkoutConverter;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import app.model.user.Gender;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.concat.WorkoutPlayer;
import net.p4p.arms.util.ConnectionUtils;
import net.p4p.arms.util.LinkGroupUtils;
import net.p4p.arms.common.utils.DisplayUtils;
import net.p4p.arms.util.ErrorLogger;
import net.p4p.arms.common.utils.MusicPackageHelper;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.arms.util.PlayServicesUtils2;
import net.p4p.arms.util.WorkoutCalculator;
import net.p4p.arms.media.BlockWorkout;
import net.p4p.arms.media.WorkoutMusicHelper;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.ads.AdManager;
import net.p4p.arms.engine.ads.AdMobBanner;
import net.p4p.arms.engine.ads.CacheVerifier;
import net.p4p.arms.engine.exoplayer.timeddata.TimedData;
import net.p4p.arms.engine.exoplayer.timeddata.TimedDataRenderer;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.engine.heartrate.HeartRateListener;
import net.p4p.arms.engine.heartrate.HeartRateMonitor;
import net.p4p.arms.main.workouts.details.completed.WorkoutCompletedDialog;
import net.p4p.arms.main.workouts.details.completed.WorkoutCompletedListener;
import net.p4p.arms.main.workouts.details.widget.P4PExoPlayerView;
import net.p4p.arms.support.AdConfig;
import net.p4p.seven.R;

public class PlayerActivity extends BaseActivity implements PlayerBlockAdapter.Listener,
        TimedDataRenderer.Listener, WorkoutCompletedListener {

    /**
     * Static, so the play state is shared by every PlayerActivity instance and keeps its value
     * after this one is gone; isPlaying reads it without an instance, and setPlaying is the only
     * method here that writes it.
     */
    private static boolean playing;

    /**
     * INITIAL_LOAD shows the first block without animation, AUTO_TRANSITION is used when timed
     * data asks to switch players, and MANUAL_SWITCH reloads the next player with the target block
     * before running the same animation.
     */
    public enum TransitionType {
        INITIAL_LOAD, AUTO_TRANSITION, MANUAL_SWITCH
    }

    TextView exeIdLabel, repsLabel, getReadyLabel, equipmentLabel, exeTitleOnPauseLabel, titleLabel, nextUpLabel, nextTitleLabel, closeButton;

    DrawerLayout drawerLayout;

    PlayerProgressView progressView;

    TextView playPauseIcon, kCalTextView;

    View
            coloredBlockUnderTitle, openDrawerButton, curtainView, curtainViewOpaque, kCalContainer, heartRateContainer;

    View thinGrayLineUnderTitle;

    RecyclerView horizontalList, musicRecycler;

    ConstraintLayout constraintLayout, ppButton;

    P4PExoPlayerView playerView1, playerView2;

    WeightView weightView;

    LinearLayout nextContainer, weightContainer;

    SpinKitView playSpinner, pauseSpinner;

    /**
     * Read from the intent; -1 means the workout came as a UserWorkout parcelable, which also
     * decides how the completed dialog is built and whether recovery blocks count calories in the
     * BURN flavor.
     */
    long workoutId;

    /**
     * controlsEnabled turns true only at the end of startWorkout. heartRateActive turns true in
     * showHeartRateViews and switches calculateCalories to the heart-rate formula. adsDisabled
     * comes from the inventory check in onCreate and stays false until that arrives.
     */
    boolean controlsEnabled, heartRateActive, adsDisabled;

    /**
     * Blocks of the running workout, built in startWorkout; both controllers index into this same
     * list, so it must be set before either loads an exercise.
     */
    private List<BlockWorkout> exercises;

    /**
     * Music package last applied to the blocks; compared with the saved id when the drawer closes
     * to decide whether the players must reload.
     */
    private long musicPackageId;

    private PlayerBlockAdapter blockAdapter;

    private MusicPackageAdapter musicAdapter;

    private AutoTransition transition;

    /**
     * Running total in kcal, kept as a double so per-second fractions add up; calculateCalories
     * adds to it and truncates it for display.
     */
    private double calories;

    /**
     * Index of the block shown in the UI. Each PlayerController keeps its own currentIndex for the
     * block it has loaded, and the two can differ during a transition.
     */
    private int currentIndex;

    /**
     * Latest value from the heart-rate monitor; 0 means no reading yet, and calculateCalories uses
     * the heart-rate formula only when it is above 0.
     */
    int heartRate = 0;

    /**
     * Set by the first setPlaying call, whether it plays or pauses; from then on quitting asks for
     * confirmation.
     */
    private boolean workoutStarted;

    /**
     * Wall-clock millis of the first switch to the playing layout; 0 means playback has not begun
     * since startWorkout reset it.
     */
    private long startTime;

    private Workout workoutSource;

    TextView heartRateTextView;

    private HeartRateListener heartRateListener;

    /**
     * pauseAdView loads on each pause when ads are allowed; recoveryAdView loads when a recovery
     * block is shown.
     */
    AdMobBanner pauseAdView, recoveryAdView;

    /**
     * Built in setupConstraints. initialLayout is the paused look of the main layout and
     * activeLayout the playing look; updateExerciseViews and the heart-rate methods change them
     * later, so each later applyTo carries those per-block changes.
     */
    ConstraintSet initialLayout, activeLayout;

    /**
     * Both are cloned from ppButton rather than the main layout: pausedLayout is applied on pause,
     * endLayout while playing.
     */
    private ConstraintSet pausedLayout, endLayout;

    /**
     * currentPlayer holds the block on screen and nextPlayer the one being preloaded; they swap at
     * the end of a transition in switchToBlock, so code must read these fields at the moment of
     * use instead of keeping a copy.
     */
    PlayerController currentPlayer, nextPlayer;

    /**
     * Pairs one WorkoutPlayer with one player view. Only the controller attachView was last called
     * on forwards timed data to the activity and drives the progress bar; the other just buffers
     * its block. When its playback ends it loads pendingIndex paused, ready to serve as the next
     * player after the swap.
     */
    final class PlayerController implements
            com.google.android.exoplayer2.ExoPlayer.EventListener,
            P4PExoPlayerView.ProgressListener,
            TimedDataRenderer.Listener {

        WorkoutPlayer player;

        /**
         * currentIndex is the block loaded into this controller; pendingIndex is set by
         * switchToBlock and loaded when this controller's playback ends.
         */
        int currentIndex, pendingIndex;

        /**
         * Remembered so a player loaded later in loadExercise starts in the same play or pause
         * state.
         */
        boolean playWhenReady;

        P4PExoPlayerView playerView;

        TimedDataRenderer.Listener timedDataListener;

        /**
         * Runs on the main looper so the ticker can update kCalTextView directly; tickRunnable is
         * one fixed instance so removeCallbacks cancels exactly the pending tick.
         */
        Handler handler;
        private final Runnable tickRunnable = this::startCalorieTicker;

        public PlayerController(P4PExoPlayerView playerView) {
            this.playerView = playerView;
            handler = new Handler(Looper.getMainLooper());
        }

        /**
         * Passing the player already held does nothing, so a block's player is not released and
         * re-added. Otherwise the old player is stopped and released before the new one is
         * registered, and the view is pointed at the new player, or at null.
         */
        private void setPlayer(WorkoutPlayer player) {
            if (this.player == player) return;
            releasePlayer();
            this.player = player;
            if (player != null) {
                this.player.addListener(this);
                this.player.setTimedDataListener(this);
            }
            playerView.setPlayer(this.player);
        }

        private List<BlockWorkout> exercises() {
            return PlayerActivity.this.exercises;
        }

        /**
         * Also clears the block's reference, so the block no longer holds the released player.
         * Before the workout has loaded there is no block.
         */
        public void releaseExercise() {
            releasePlayer();
            if (exercises() != null) exercises().get(currentIndex).setPlayer(null);
        }

        /**
         * Listeners are removed before stop and release so no state or timed-data callback from
         * the released player reaches this controller. Leaves player null even when it already
         * was.
         */
        public void releasePlayer() {
            if (player != null) {
                player.removeListener(this);
                player.removeTimedDataListener(this);
                player.stop();
                player.release();
            }
            player = null;
        }

        /**
         * Makes this controller the one whose timed data and progress reach the activity.
         */
        public void attachView() {
            timedDataListener = PlayerActivity.this;
            playerView.progressListener = this;
        }

        /**
         * Also cancels the pending calorie tick, so a detached controller stops adding calories.
         */
        public void detachView() {
            timedDataListener = null;
            playerView.progressListener = null;
            handler.removeCallbacks(tickRunnable);
        }

        /**
         * Indexes past the end are ignored, so in a one-block workout loading index 1 does
         * nothing. The next block, or null for the last one, is passed to getPlayer with the block
         * to load, and the new player takes this controller's remembered playWhenReady.
         */
        public void loadExercise(int currentIndex) {
            if (currentIndex > exercises().size() - 1) return;

            this.currentIndex = currentIndex;

            BlockWorkout exercise = exercises().get(this.currentIndex);
            // Recovery blocks show the countdown overlay starting from the block's amount; other
            // blocks hide it but keep its space.
            if(isRecovery()) {
                this.playerView.setRecoveryVisibility(View.VISIBLE);
                this.playerView.setRecoveryDisplaySecond(exercise.getAmount());
            } else {
                this.playerView.setRecoveryVisibility(View.INVISIBLE);
            }
            BlockWorkout nextExercise = this.currentIndex + 1 < exercises().size()
                    ? exercises().get(this.currentIndex + 1)
                    : null;

            setPlayer(exercise.getPlayer(PlayerActivity.this, nextExercise));

            player.setPlayWhenReady(playWhenReady);
        }

        /**
         * Cancels the ticker so no calories are added while paused; playWhenReady is stored even
         * when there is no player yet.
         */
        public void pausePlayback() {
            playWhenReady = false;
            if(player != null) {
                player.setPlayWhenReady(playWhenReady);
            }
            handler.removeCallbacks(tickRunnable);
        }

        /**
         * Starts the ticker at once, which also updates the calorie label if the player is
         * buffering or ready.
         */
        public void resumePlayback() {
            playWhenReady = true;
            if(player != null) {
                player.setPlayWhenReady(playWhenReady);
            }
            startCalorieTicker();
        }

        /**
         * Releases this block, then loads pendingIndex with playWhenReady false so the preloaded
         * block waits for resumePlayback. Example: in a 5-block workout, switching to block 4
         * gives the old current controller pendingIndex (4 + 1) % 5 = 0, so when its block 3 ends
         * it preloads block 0.
         */
        public void onPlaybackEnded() {
            releaseExercise();
            playerView.reset();
            playWhenReady = false;
            loadExercise(pendingIndex);
        }

        /**
         * Forwards only while attached; cues from a detached controller are dropped.
         */
        @Override
        public void onTimedData(TimedData data) {
            if(timedDataListener != null) timedDataListener.onTimedData(data);
        }

        @Override
        public void onPositionDiscontinuity() {
            Log.e(TAG, "$$$$$$$$$$$$$$$$ onPositionDiscontinuity");
        }

        /**
         * Only an end reached while playWhenReady is true triggers onPlaybackEnded, so a paused
         * player sitting at its end does not reload. The view is refreshed on every state change.
         */
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady && playbackState == ExoPlayer.STATE_ENDED) {
                onPlaybackEnded();
            }
            playerView.refresh();
        }

        /**
         * Ignored until startWorkout sets controlsEnabled. The recovery check uses the activity's
         * currentPlayer, not this controller, and the play spinner shows only while playing; when
         * loading stops both spinners hide and the play/pause icon returns.
         */
        @Override
        public void onLoadingChanged(boolean isLoading) {
            if (!controlsEnabled) return;
            if (isLoading) {
                if(!currentPlayer.isRecovery()) playSpinner.setVisibility(playing ? View.VISIBLE : View.GONE);
                pauseSpinner.setVisibility(View.VISIBLE);
                playPauseIcon.setVisibility(View.GONE);
            } else {
                playSpinner.setVisibility(View.GONE);
                playPauseIcon.setVisibility(View.VISIBLE);
                pauseSpinner.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {}

        @Override
        public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters playbackParameters) {}

        @Override
        public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, Object manifest) {}

        /**
         * In demo mode the progress bar is always driven at the last block index, for example 7 in
         * an 8-block workout; otherwise at the activity's shown block.
         */
        @Override
        public void onProgress(long durationMs) {
            progressView.setProgress(durationMs, PlayServicesUtils2.isDemoMode() ? (exercises.size() - 1) : PlayerActivity.this.currentIndex);
        }

        @Override
        public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
            Log.e(TAG, "!!!!!!!!!!!!!!!!!! PLAYER ERROR: " + error);
        }

        /**
         * Reposts itself every 1000 ms through tickRunnable, and the removeCallbacks first keeps a
         * second call from starting a parallel chain. Each tick adds one second of calories, but
         * only while the player is buffering or ready; idle or ended ticks just reschedule. The
         * chain stops only in pausePlayback or detachView.
         */
        private void startCalorieTicker() {
            handler.removeCallbacks(tickRunnable);
            int playbackState = player == null ? ExoPlayer.STATE_IDLE : player.getPlaybackState();
            if (playbackState != ExoPlayer.STATE_IDLE && playbackState != ExoPlayer.STATE_ENDED) {
                kCalTextView.setText(getString(R.string.player_calories, calculateCalories(1, true)));
            }
            handler.postDelayed(tickRunnable, 1000);
        }

        /**
         * Reports on the block this controller has loaded, which may differ from the activity's
         * currentIndex.
         */
        public boolean isRecovery() {
            return exercises().get(currentIndex).isRecovery();
        }
    }

    /**
     * Called when the drawer closes. Reloads only when the saved package differs from the applied
     * one: the shown block is released and a MANUAL_SWITCH to the same index loads it into the
     * next player with the new media.
     */
    final void onMusicPackageChanged() {
        long newMusicPackageId = WorkoutMusicHelper.getMusicPackageId(workoutId);
        Log.e(TAG, "!!!!!!!!!! currentMusicPackageId: " + musicPackageId + ", newMusicPackageId: " + newMusicPackageId);
        if(newMusicPackageId != musicPackageId) {
            // track changed
            musicPackageId = newMusicPackageId;
            syncMusicPackage();
            currentPlayer.releaseExercise();
            switchToBlock(currentIndex, TransitionType.MANUAL_SWITCH);
        }
    }

    /**
     * A positive saved id is looked up as a LinkGroup by its mID field and applied to every block;
     * if no group matches, nothing changes. Zero or a negative id sets every block's media id to 0
     * and leaves musicPackageId as it was.
     */
    private void syncMusicPackage() {
        long packageId = WorkoutMusicHelper.getMusicPackageId(workoutId);
        if (packageId > 0) {
            RealmQuery<LinkGroup> query = getRealm().where(LinkGroup.class);
            query.equalTo("mID", Long.valueOf(packageId));
            LinkGroup linkGroup = query.findFirst();
            if (linkGroup != null) {
                MusicPackageHelper.applyMusicPackage(linkGroup, exercises);
                musicPackageId = linkGroup.getId();
            }
        } else {
            for (int i = 0; i < exercises.size(); i++) {
                exercises.get(i).setMediaId(0);
            }
        }
    }

    /**
     * Must run after setContentView, because each ConstraintSet clones the constraints the views
     * have at that moment. The shared 400 ms AutoTransition animates all changes together whenever
     * applyPausedLayout or applyPlayingLayout applies a layout.
     */
    private void setupConstraints() {

        transition = new AutoTransition();
        transition.setDuration(400);
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER);


        initialLayout = new ConstraintSet();
        initialLayout.clone(constraintLayout);

        // The block list guideline sits 80 dp from the start while paused and at 0 in
        // activeLayout; resetWorkoutState later gives activeLayout 80 dp as well.
        initialLayout.setGuidelineBegin(R.id.guideline_list_anchor, DisplayUtils.dpToPx(80));

        // While paused the players container ends at the bottom of the play/pause button, with a
        // 10 px margin.
        initialLayout.clear(R.id.players_container, ConstraintSet.BOTTOM);
        initialLayout.connect(R.id.players_container, ConstraintSet.BOTTOM, R.id.play_pause_button, ConstraintSet.BOTTOM, 10);

        // we disable all the constraints to the horizontal left of the title items
        // so we can use position them like we want with the x translation transitions

        initialLayout.clear(R.id.titleLabel, ConstraintSet.LEFT);
        initialLayout.connect(R.id.titleLabel, ConstraintSet.LEFT, R.id.animation_anchor_left, ConstraintSet.RIGHT, 0);

        initialLayout.clear(R.id.coloredBlockUnderTitle, ConstraintSet.LEFT);
        initialLayout.connect(R.id.coloredBlockUnderTitle, ConstraintSet.LEFT, R.id.animation_anchor_left, ConstraintSet.RIGHT, 0);

        initialLayout.clear(R.id.thinGrayLineUnderTitle, ConstraintSet.LEFT);
        initialLayout.connect(R.id.thinGrayLineUnderTitle, ConstraintSet.LEFT, R.id.animation_anchor_left, ConstraintSet.RIGHT, 0);


        // we disable all the constraints to the horizontal right of the next reps and kCals
        // so we can use position them like we want with the x translation transitions
        initialLayout.clear(R.id.repsLabel, ConstraintSet.RIGHT);
        initialLayout.connect(R.id.repsLabel, ConstraintSet.RIGHT, R.id.animation_anchor_right, ConstraintSet.LEFT, 0);

        initialLayout.clear(R.id.kCalContainer, ConstraintSet.RIGHT);
        initialLayout.connect(R.id.kCalContainer, ConstraintSet.RIGHT, R.id.animation_anchor_right, ConstraintSet.LEFT, 0);

        initialLayout.clear(R.id.thinGrayLineUnderTitle, ConstraintSet.RIGHT);
        initialLayout.connect(R.id.thinGrayLineUnderTitle, ConstraintSet.RIGHT, R.id.animation_anchor_right, ConstraintSet.LEFT, 0);


        // make those next exercise items invisible
        initialLayout.setVisibility(R.id.titleLabel, ConstraintSet.INVISIBLE);
        initialLayout.setVisibility(R.id.thinGrayLineUnderTitle, ConstraintSet.INVISIBLE);
        initialLayout.setVisibility(R.id.coloredBlockUnderTitle, ConstraintSet.INVISIBLE);
        initialLayout.setVisibility(R.id.repsLabel, ConstraintSet.INVISIBLE);
        initialLayout.setVisibility(R.id.kCalContainer, ConstraintSet.INVISIBLE);

        initialLayout.setVisibility(R.id.exe_id_label, ConstraintSet.VISIBLE);
        initialLayout.setVisibility(R.id.exe_title_on_pause, ConstraintSet.VISIBLE);


        activeLayout = new ConstraintSet();
        activeLayout.clone(constraintLayout);

        activeLayout.setGuidelineBegin(R.id.guideline_list_anchor, DisplayUtils.dpToPx(0));

        // show those next exercise items again
        activeLayout.setVisibility(R.id.titleLabel, ConstraintSet.VISIBLE);
        activeLayout.setVisibility(R.id.thinGrayLineUnderTitle, ConstraintSet.VISIBLE);
        activeLayout.setVisibility(R.id.coloredBlockUnderTitle, ConstraintSet.VISIBLE);
        activeLayout.setVisibility(R.id.repsLabel, ConstraintSet.VISIBLE);

        activeLayout.setVisibility(R.id.exe_id_label, ConstraintSet.INVISIBLE);
        activeLayout.setVisibility(R.id.exe_title_on_pause, ConstraintSet.INVISIBLE);
        activeLayout.setVisibility(R.id.heartRateContainer, ConstraintSet.INVISIBLE);


        pausedLayout = new ConstraintSet();
        // pausedLayout and endLayout describe the children of ppButton and are applied to
        // ppButton, not to constraintLayout.
        pausedLayout.clone(ppButton);

        pausedLayout.setVisibility(R.id.get_ready, ConstraintSet.GONE);
        pausedLayout.setVisibility(R.id.equipment_label, ConstraintSet.GONE);
        pausedLayout.setVisibility(R.id.blue_curtain, ConstraintSet.VISIBLE);
        pausedLayout.setVisibility(R.id.exe_id_label, ConstraintSet.VISIBLE);
        pausedLayout.setVisibility(R.id.exe_title_on_pause, ConstraintSet.VISIBLE);
        pausedLayout.setVisibility(R.id.close_button, ConstraintSet.VISIBLE);

        endLayout = new ConstraintSet();
        endLayout.clone(ppButton);

        // While playing, the paused-title label is anchored to the bottom of guideline_44_top.
        endLayout.clear(R.id.exe_title_on_pause, ConstraintSet.BOTTOM);
        endLayout.connect(R.id.exe_title_on_pause, ConstraintSet.BOTTOM, R.id.guideline_44_top, ConstraintSet.BOTTOM, 0);
        endLayout.setVisibility(R.id.get_ready, ConstraintSet.GONE);
        endLayout.setVisibility(R.id.equipment_label, ConstraintSet.GONE);
        endLayout.setVisibility(R.id.blue_curtain, ConstraintSet.INVISIBLE);
        endLayout.setVisibility(R.id.close_button, ConstraintSet.INVISIBLE);
    }

    /**
     * Order matters: the content view must exist before the music list, drawer and ConstraintSets
     * are set up, and both controllers must exist before the workout loads, because startWorkout
     * loads blocks into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A missing extra gives -1, which selects the parcelable path below.
        workoutId = getIntent().getLongExtra("key_workout_id", -1);

        setupMusicList();
        setupDrawer();
        setupConstraints();

        currentPlayer = new PlayerController(playerView1);
        nextPlayer = new PlayerController(playerView2);
        // Ad loading waits for the inventory; until it arrives adsDisabled is false. Errors from
        // the inventory stream are only printed.
        getServiceManager().observeInventory().subscribe(inventory -> {
            adsDisabled = CacheVerifier.checkSources(this, inventory, AdConfig.NO_ADS);
            // The interstitial before the workout loads now and shows once loaded; the video
            // interstitial loads for the end of the workout.
            AdManager.INSTANCE.loadInterstitial(adsDisabled);
            AdManager.INSTANCE.loadVideoInterstitial();
        }, Throwable::printStackTrace);

        if (workoutId != -1) {
            // Loaded asynchronously; startWorkout runs in the callback. A failed load is printed
            // and closes the player, which has nothing to play.
            getWorkoutRepository().fetchWorkout(workoutId).subscribe(this::onWorkoutLoaded, error -> {
                error.printStackTrace();
                finish();
            });
        } else {
            // Converted and started synchronously, unlike the id path.
            UserWorkout userWorkout = getIntent().getParcelableExtra("key_workout_parcelable");
            workoutSource = new WorkoutConverter(this).convert(userWorkout);
            startWorkout();
        }
    }

    /**
     * Callback of the repository fetch; stores the workout and starts it.
     */
    public void onWorkoutLoaded(Workout workout) throws Exception {
        this.workoutSource = workout;
        startWorkout();
    }

    /**
     * Requires workoutSource. Blocks must exist before music is applied and the progress bar is
     * filled, and setupBlockList creates the adapter that switchToBlock updates through
     * setCurrentIndex.
     */
    private void startWorkout() {
        ErrorLogger.logWorkoutStarted(workoutSource.getTitle().getDefaultLocalizedString());

        // prepare the player exercises
        exercises = WorkoutCalculator.getSets(workoutSource);
        syncMusicPackage();
        progressView.setBlocksArray(exercises);

        // show the equipment
        String equipmentValue = WorkoutCalculator.getTagsText(workoutSource);
        // The equipment title is added only when there are tags, so an empty tag text leaves the
        // label empty rather than showing a bare title.
        String equipmentText = "";
        if (!equipmentValue.isEmpty()) {
            equipmentText = getString(R.string.player_equipment_title) + " ";
        }
        equipmentText += equipmentValue;
        equipmentLabel.setText(equipmentText);

        kCalTextView.setText(getString(R.string.player_calories, 0));

        // setup block detail views
        setupBlockList();

        observeBluetoothState();

        // reset exercise stats
        // they will be incremented as we go
        startTime = 0;
        calories = 0;

        // load up the first two players and start the first exercise
        nextPlayer.loadExercise(0);
        // Block 0 went into nextPlayer and block 1 goes into currentPlayer; INITIAL_LOAD then
        // attaches nextPlayer, makes its view opaque and swaps the two, leaving block 0 shown and
        // block 1 preloaded. In a one-block workout loading index 1 is ignored.
        currentPlayer.loadExercise(1);
        switchToBlock(0, TransitionType.INITIAL_LOAD);

        // if the user has a heart rate monitor, show those views
        startHeartRateMonitor();
        // Set last so play/pause clicks and loading callbacks ignore input until the first blocks
        // are loaded.
        controlsEnabled = true;

        // Demo mode skips the paused start: resetWorkoutState applies the playing layout at once.
        if (PlayServicesUtils2.isDemoMode()) {
            resetWorkoutState();
        }
    }

    /**
     * Registers a heart-rate listener that shows the heart-rate views on its first value and
     * updates their text after that; each call passes a new listener.
     */
    @Override
    public void onRecoveryRequested() {
        observeCalorieUpdates();
    }

    /**
     * Called from startWorkout only in demo mode. Locks phones to portrait, applies activeLayout
     * with the list guideline at 80 dp, hides the curtain and starts the calorie total at 2.
     */
    private void resetWorkoutState() {
        if (!isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        activeLayout.setGuidelineBegin(R.id.guideline_list_anchor, DisplayUtils.dpToPx(80));
        activeLayout.applyTo(constraintLayout);

        curtainView.setVisibility(View.GONE);
        curtainView.setAlpha(0);

        calories = 2;
    }

    /**
     * The value is stored in heartRate on every call, so calculateCalories sees it from the first
     * reading.
     */
    private void observeCalorieUpdates() {
        HeartRateMonitor.getInstance().addListener(entry -> {
            if(heartRateActive) {
                heartRateTextView.setText(getString(R.string.player_heart_rate, entry));
            } else {
                showHeartRateViews();
            }
            heartRate = entry;
        });
    }

    /**
     * Keeps the list highlight, its scroll position and the progress bar in step with the shown
     * block; progress restarts at 0 for the new index.
     */
    public void setCurrentIndex(int playerIndex) {
        currentIndex = playerIndex;
        blockAdapter.setCurrentIndex(currentIndex);
        horizontalList.scrollToPosition(playerIndex);
        progressView.setProgress(0, playerIndex);
    }

    private void setupBlockList() {
        blockAdapter = new PlayerBlockAdapter(exercises, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        horizontalList.setLayoutManager(layoutManager);
        horizontalList.setAdapter(blockAdapter);
    }

    /**
     * Cues come only from the attached controller. SWITCH_PLAYERS moves to the next block or
     * finishes the workout; COUNT_UPDATE text is stored as a Spannable so styled spans in it show.
     */
    @Override
    public void onTimedData(TimedData data) {
        switch (data.getType()) {
            case SWITCH_PLAYERS: {
                advanceOrFinish();
                break;
            }
            case SHOW_CURTAIN: {
                curtainView.setVisibility(View.VISIBLE);
                break;
            }
            case HIDE_CURTAIN: {
                curtainView.setVisibility(View.INVISIBLE);
                break;
            }
            case SHOW_NEXT: {
                showNextExercise();
                break;
            }
            case COUNT_UPDATE: {
                repsLabel.setText(data.getText(), TextView.BufferType.SPANNABLE);
                break;
            }
            // curtainViewOpaque goes from alpha 0 to 1 in 500 ms and then back to 0 in 500 ms, one
            // second in all.
            case CURTAIN_FADE_OUT_IN: {
                Log.e(TAG, "$$$$$$$$$$$$ CURTAIN_FADE_OUT_IN: " + data.getText());
                // fade the curtain in
                ValueAnimator fadeIn = ValueAnimator.ofFloat(0f, 1f);
                fadeIn.addUpdateListener(this::fadeCurtainIn);
                fadeIn.setDuration(500);

                // and fade it out again
                ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0f);
                fadeOut.addUpdateListener(this::fadeCurtainOut);
                fadeOut.setDuration(500);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(fadeIn).before(fadeOut);
                animatorSet.start();
                break;
            }
        }
    }

    void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    void openDrawer() {
        drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * The drawer is locked closed so it cannot be swiped open; openDrawer opens it. While open it
     * is unlocked so it can be swiped shut and the weight view is disabled. Closing relocks it and
     * applies any music package chosen meanwhile.
     */
    private void setupDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setScrimColor(ContextCompat.getColor(this, android.R.color.transparent));
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                weightView.setEnabled(false);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                weightView.setEnabled(true);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                onMusicPackageChanged();
            }
        });
    }

    /**
     * Keeps only the groups for which getLinkMediaPaths returns an empty list, then puts a newly
     * constructed LinkGroup first. Picks are passed to onMusicPackageSelected.
     */
    private void setupMusicList() {

        List<LinkGroup> packages = new ArrayList<>();
        List<LinkGroup> linkGroups = getRealm().where(LinkGroup.class).findAll();
        for(LinkGroup group : linkGroups) {
            if(LinkGroupUtils.getLinkMediaPaths(group).isEmpty()) {
                packages.add(group);
            }
        }
        packages.add(0, new LinkGroup());
        musicAdapter = new MusicPackageAdapter(packages, workoutId, this::onMusicPackageSelected);

        musicRecycler.setLayoutManager(new LinearLayoutManager(this));
        musicRecycler.setAdapter(musicAdapter);
    }

    /**
     * Request code 1 is matched in onActivityResult, which starts the heart-rate monitor once the
     * user enables Bluetooth.
     */
    final void requestBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, 1);
    }

    /**
     * Every update reporting Bluetooth as on calls the monitor's onCreate again.
     */
    private void observeBluetoothState() {
        getDeviceManager().getBluetoothStateUpdates().subscribe(enabled -> {
            if (enabled) {
                HeartRateMonitor.getInstance().onCreate(PlayerActivity.this);
            }
        });
    }

    /**
     * Phones switch to sensor landscape before either branch. Outside demo mode, Back while
     * playing pauses instead of leaving; otherwise it goes through the quit flow, which may ask
     * for confirmation.
     */
    @Override
    public void onBackPressed() {
        if (!isTablet())
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if(isPlaying() && !PlayServicesUtils2.isDemoMode()) {
            onPlayPauseButtonClick();
        } else {
            onQuitButtonClick();
        }
    }

    /**
     * Tapping the shown block resumes it; any other block is switched to with a reload and the
     * transition animation.
     */
    @Override
    public void onBlockSelected(int blockIndex) {
        if (blockIndex == currentIndex) {
            setPlaying(true);
        } else {
            switchToBlock(blockIndex, TransitionType.MANUAL_SWITCH);
        }
    }

    /**
     * measure(0, 0) measures with unspecified size, so the width is known before layout. Example:
     * a 200 px container with dpToPx(20) giving 40 starts at -240 and moves by 240 to rest at 0 in
     * 300 ms. On the last block nothing slides in.
     */
    private void showNextExercise() {
        recoveryAdView.setVisibility(View.INVISIBLE);

        if((currentIndex + 1) < exercises.size()) {
            BlockWorkout nextExercise = exercises.get(currentIndex + 1);
            nextTitleLabel.setText(nextExercise.getTitle());
            nextContainer.measure(0, 0);

            float slideNextOffset = nextContainer.getMeasuredWidth() + DisplayUtils.dpToPx(20);
            nextContainer.setTranslationX(-slideNextOffset);
            nextContainer.setAlpha(1);
            nextContainer.animate()
                    .translationXBy(slideNextOffset)
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * Any block but the last advances with AUTO_TRANSITION. After the last, the completed dialog
     * is built from the workout id or, when it is -1, from the intent's parcelable, and committed
     * allowing state loss so it is added even after the activity's state has been saved.
     */
    private void advanceOrFinish() {
        if((currentIndex + 1) != exercises.size()) {
            switchToBlock(currentIndex + 1, TransitionType.AUTO_TRANSITION);
        } else {
            ErrorLogger.logWorkoutCompleted(workoutSource.getTitle().getDefaultLocalizedString());
            WorkoutCompletedDialog dialog;
            if (workoutId != -1) {
                dialog = WorkoutCompletedDialog.newInstance(this, workoutId);
            } else {
                UserWorkout userWorkout = getIntent().getParcelableExtra("key_workout_parcelable");
                dialog = WorkoutCompletedDialog.newInstance(this, userWorkout);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(dialog, "");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Out-of-range indexes are ignored. The UI index, views and recovery ad update first; then the
     * current controller is detached and the next one attached, so timed data now comes from the
     * block being switched to.
     */
    private void switchToBlock(int blockIndex, TransitionType transitionType) {
        if (blockIndex > exercises.size() - 1) return;

        BlockWorkout block = exercises.get(blockIndex);
        setCurrentIndex(blockIndex);
        updateExerciseViews(block);
        updateRecoveryAd(block);

        currentPlayer.detachView();
        nextPlayer.attachView();

        // Set on the controller being detached: when its block ends it preloads the block after
        // the new one, wrapping to 0. Example with 5 blocks: switching to block 2 gives
        // pendingIndex 3.
        currentPlayer.pendingIndex = (currentIndex + 1) % exercises.size();

        switch(transitionType) {
            // No break: after reloading the next player with the target block, control falls into
            // AUTO_TRANSITION, where the index check then finds that block already loaded.
            case MANUAL_SWITCH: {
                nextPlayer.releaseExercise();
                nextPlayer.loadExercise(currentIndex);
            }
            case AUTO_TRANSITION: {
                // An automatic switch normally finds the target preloaded; it reloads only when
                // the next player holds a different block.
                if(nextPlayer.currentIndex != currentIndex) {
                    nextPlayer.releaseExercise();
                    nextPlayer.loadExercise(currentIndex);
                }

                // Each offset is the measured width plus 20 dp so the view moves fully past its
                // anchor; title and next-up leave to the left, reps and calories to the right.
                titleLabel.measure(0, 0);
                float slideTitleOffset = titleLabel.getMeasuredWidth() + DisplayUtils.dpToPx(20);

                ValueAnimator slideTitleOut = ValueAnimator.ofFloat(0, -slideTitleOffset);
                slideTitleOut.addUpdateListener(this::slideTitleOut);
                // The new title is set only once the old one has slid off and faded, so the text
                // change is never seen.
                slideTitleOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        titleLabel.setText(block.getTitle());
                    }
                });

                ValueAnimator slideTitleIn = ValueAnimator.ofFloat(-slideTitleOffset, 0);
                slideTitleIn.addUpdateListener(this::slideTitleIn);

                ValueAnimator fadeTitleOut = ValueAnimator.ofFloat(1f, 0f);
                fadeTitleOut.addUpdateListener(this::fadeTitleOut);

                ValueAnimator fadeTitleIn = ValueAnimator.ofFloat(0f, 1f);
                fadeTitleIn.addUpdateListener(this::fadeTitleIn);

                repsLabel.measure(0, 0);
                float slideRepsOffset = repsLabel.getMeasuredWidth() + DisplayUtils.dpToPx(20);

                // Starts from the current translation, so a label that is not at rest still moves
                // out smoothly.
                ValueAnimator slideRepsOut = ValueAnimator.ofFloat(repsLabel.getTranslationX(), slideRepsOffset);
                slideRepsOut.addUpdateListener(this::slideRepsOut);
                // Reps are hidden (GONE) for a recovery block and shown otherwise, decided while
                // the label is off-screen.
                slideRepsOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        repsLabel.setVisibility(block.isRecovery() ? View.GONE : View.VISIBLE);
                    }
                });

                ValueAnimator slideRepsIn = ValueAnimator.ofFloat(slideRepsOffset, 0);
                slideRepsIn.addUpdateListener(this::slideRepsIn);

                kCalContainer.measure(0, 0);
                float slideKCalOffset = kCalContainer.getMeasuredWidth() + DisplayUtils.dpToPx(20);

                ValueAnimator slideCaloriesOut = ValueAnimator.ofFloat(kCalContainer.getTranslationX(), slideKCalOffset);
                slideCaloriesOut.addUpdateListener(this::slideCaloriesOut);
                // For a recovery block calories become GONE and the heart-rate container
                // INVISIBLE, which keeps its space; both show again for other blocks.
                slideCaloriesOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        kCalContainer.setVisibility(block.isRecovery() ? View.GONE : View.VISIBLE);
                        heartRateContainer.setVisibility(block.isRecovery() ? View.INVISIBLE : View.VISIBLE);
                    }
                });

                ValueAnimator slideCaloriesIn = ValueAnimator.ofFloat(slideKCalOffset, 0);
                slideCaloriesIn.addUpdateListener(this::slideCaloriesIn);

                nextContainer.measure(0, 0);
                ValueAnimator slideNextOut = ValueAnimator.ofFloat(0, -nextContainer.getMeasuredWidth() - DisplayUtils.dpToPx(20));
                slideNextOut.addUpdateListener(this::slideNextOut);
                slideNextOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        nextContainer.setAlpha(0f);
                    }
                });

                // It fades the current player's view out; at its end the next player starts if the
                // workout is playing, so the new block begins under the fade-in.
                ValueAnimator fadeNextOut = ValueAnimator.ofFloat(1f, 0f);
                fadeNextOut.addUpdateListener(this::fadeCurrentPlayerAlpha);
                fadeNextOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (playing) {
                            nextPlayer.resumePlayback();
                        }
                    }
                });

                ValueAnimator fadeNextIn = ValueAnimator.ofFloat(0f, 1f);
                fadeNextIn.addUpdateListener(this::fadeNextPlayerAlpha);
                // The swap waits until both phases end, because fadeCurrentPlayerAlpha and
                // fadeNextPlayerAlpha read currentPlayer and nextPlayer on every frame; swapping
                // earlier would make fadeNextIn change the wrong view.
                fadeNextIn.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PlayerController temp = nextPlayer;
                        nextPlayer = currentPlayer;
                        currentPlayer = temp;
                    }
                });
                fadeNextIn.setDuration(300);

                AnimatorSet transitionAnimSet = new AnimatorSet();

                transitionAnimSet
                        .play(slideTitleOut)
                        .with(fadeTitleOut)
                        .with(slideRepsOut)
                        .with(slideCaloriesOut)
                        .with(slideNextOut)
                        .with(fadeNextOut);
                // An AnimatorSet duration applies to each child, so every animation in a phase
                // runs 300 ms and the two phases take 600 ms together.
                transitionAnimSet.setDuration(300);

                AnimatorSet restoreKitchenAnimSet = new AnimatorSet();

                restoreKitchenAnimSet
                        .play(slideTitleIn)
                        .with(slideRepsIn)
                        .with(slideCaloriesIn)
                        .with(fadeTitleIn)
                        .with(fadeNextIn);
                restoreKitchenAnimSet.setDuration(300);

                AnimatorSet finalSet = new AnimatorSet();
                // The outgoing phase finishes completely before the incoming phase starts.
                finalSet.play(transitionAnimSet).before(restoreKitchenAnimSet);
                finalSet.start();

                break;
            }
            // No animation: the first block's count shows at once. SECONDS blocks show their full
            // time; others a count from 0, or 3 in demo mode, for example 0/12 for a display count
            // of 12. A recovery block leaves the reps label as it was.
            case INITIAL_LOAD: {
                if(!block.isRecovery()) {
                    if (block.getCountingType() == CountingMode.SECONDS) {
                        // start with full time
                        repsLabel.setText(BlockWorkout.formatTime(block.getDisplayCount()));
                    } else {
                        repsLabel.setText(String.format(PlayServicesUtils2.isDemoMode() ? "3/%d" : "0/%d", block.getDisplayCount()));
                    }
                }
                titleLabel.setText(block.getTitle());
                // The preloaded view is made opaque directly, and the swap leaves the controller
                // holding this block as current.
                nextPlayer.playerView.setAlpha(1f);
                PlayerController temp = nextPlayer;
                nextPlayer = currentPlayer;
                currentPlayer = temp;
                break;
            }
        }
    }

    /**
     * Changes activeLayout and initialLayout as well as the live views, so later applyTo calls
     * keep these per-block choices. Non-recovery blocks show their id after a hash, for example #
     * 42. A weight flag above 0 shows the weight at that level in both layouts.
     */
    private void updateExerciseViews(BlockWorkout block) {
        if(!block.isRecovery()) {
            exeIdLabel.setText(String.format("# %s", block.getExerciseId()));
            curtainView.setVisibility(View.VISIBLE);
            activeLayout.setVisibility(R.id.kCalContainer, View.VISIBLE);
        } else {
            activeLayout.setVisibility(R.id.kCalContainer, View.INVISIBLE);
        }

        coloredBlockUnderTitle.setBackgroundColor(block.getColor());
        exeTitleOnPauseLabel.setText(block.getTitle());

        if (block.getWeightFlag() > 0) {
            initialLayout.setVisibility(R.id.exerciseWeightContainer, ConstraintSet.VISIBLE);
            activeLayout.setVisibility(R.id.exerciseWeightContainer, ConstraintSet.VISIBLE);
            weightContainer.setVisibility(View.VISIBLE);
            weightView.setLevel(block.getWeightFlag());
        } else {
            initialLayout.setVisibility(R.id.exerciseWeightContainer, ConstraintSet.INVISIBLE);
            activeLayout.setVisibility(R.id.exerciseWeightContainer, ConstraintSet.INVISIBLE);
            weightContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A recovery block loads the recovery banner only when ads are not disabled and the manager
     * enables it; a non-recovery block hides the banner. showNextExercise also hides it when the
     * next-up title slides in.
     */
    private void updateRecoveryAd(BlockWorkout block) {
        if(block.isRecovery()) {
            if(!adsDisabled && AdManager.INSTANCE.isPlayerRecoveryBannerAdEnabled()) {
                recoveryAdView.loadAd();
            }
        } else {
            recoveryAdView.setVisibility(View.GONE);
        }
    }

    /**
     * These update callbacks each copy the animator's current float into one view property. Each
     * In and Out pair is identical and differs only in the range its animator runs over.
     */
    public void fadeCurtainIn(ValueAnimator animation) {
        curtainViewOpaque.setAlpha((float) animation.getAnimatedValue());
    }

    public void fadeCurtainOut(ValueAnimator animation) {
        curtainViewOpaque.setAlpha((float) animation.getAnimatedValue());
    }

    public void slideTitleOut(ValueAnimator animation) {
        titleLabel.setTranslationX((float) animation.getAnimatedValue());
    }

    public void fadeTitleOut(ValueAnimator animation) {
        titleLabel.setAlpha((float) animation.getAnimatedValue());
    }

    public void fadeCurrentPlayerAlpha(ValueAnimator animation) {
        currentPlayer.playerView.setAlpha((float) animation.getAnimatedValue());
    }
    public void fadeNextPlayerAlpha(ValueAnimator animation) {
        nextPlayer.playerView.setAlpha((float) animation.getAnimatedValue());
    }

    public void slideTitleIn(ValueAnimator animation) {
        titleLabel.setTranslationX((float) animation.getAnimatedValue());
    }

    public void fadeTitleIn(ValueAnimator animation) {
        titleLabel.setAlpha((float) animation.getAnimatedValue());
    }

    public void slideRepsOut(ValueAnimator animation) {
        repsLabel.setTranslationX((float) animation.getAnimatedValue());
    }

    public void slideRepsIn(ValueAnimator animation) {
        repsLabel.setTranslationX((float) animation.getAnimatedValue());
    }

    public void slideCaloriesOut(ValueAnimator animation) {
        kCalContainer.setTranslationX((float) animation.getAnimatedValue());
    }

    public void slideCaloriesIn(ValueAnimator animation) {
        kCalContainer.setTranslationX((float) animation.getAnimatedValue());
    }

    public void slideNextOut(ValueAnimator animation) {
        nextContainer.setTranslationX((float) animation.getAnimatedValue());
    }


    /**
     * Returns the running calorie total, truncated to whole kcal, for estimation seconds. Until
     * body data is set, the defaults are 80.7 kg, 175.5 cm and 30 years, and NOT_SET is
     * treated as male. Any other Gender value adds nothing.
     */
    private int calculateCalories(int estimation, boolean addCalories) {
        // The float cast keeps the division fractional: one second gives 1 / 3600, about 0.000278
        // hours.
        float hours = (float) estimation / (60 * 60);

        Gender gender = Gender.NOT_SET;
        double weight = 80.7;
        double height = 175.5;
        double age = 30;

        // The signed-in profile value supplies weight, height, age and gender first.
        AdCacheValue bodyData = getComponent().getProfileLiveData().getValue();
        // Signed out, the body data saved on this device apply.
        if (bodyData == null) bodyData = PlayServicesUtils.getBodyData();
        if(bodyData != null) {
            weight = bodyData.getWeight();
            height = bodyData.getHeight();
            age = bodyData.getAge();
            gender = bodyData.getGender();
        }

        // The heart-rate formula needs both heartRateActive and a reading above 0; otherwise the
        // resting estimate below is used.
        if (heartRateActive && (heartRate > 0)) {
            // Nothing is added while the curtain is visible or playback is paused.
            if (curtainView.getVisibility() != View.VISIBLE && isPlaying()) {
                BlockWorkout currentExercise = exercises.get(currentPlayer.currentIndex);
                // Counts for any non-recovery block, and for recovery blocks too in the BURN
                // flavor when the workout came as a parcelable (workoutId -1).
                boolean coolDownNotCustomWorkout = (Flavor.BURN.isCurrentFlavor() && workoutId == -1) || !currentExercise.isRecovery();
                if (coolDownNotCustomWorkout) {
                    if (gender.equals(Gender.MALE) || gender.equals(Gender.NOT_SET)) {
                        // Example with the defaults and a heart rate of 120: (-55.0969 + 75.708 +
                        // 16.043 + 6.051) / 4.184 * 60 / 3600 gives about 0.170 kcal for one
                        // second, or 0.085 during a counted recovery block.
                        double caloriesInSeconds = (-55.0969 + (0.6309 * heartRate) + (0.1988 * weight) + (0.2017 * age)) / 4.184 * 60 * hours;
                        calories += currentExercise.isRecovery() ? caloriesInSeconds / 2 : caloriesInSeconds;
                    } else if (gender.equals(Gender.FEMALE)) {
                        double caloriesInSeconds = (-20.4022 + (0.4472 * heartRate) - (0.1263 * weight) + (0.074 * age)) / 4.184 * 60 * hours;
                        calories += currentExercise.isRecovery() ? caloriesInSeconds / 2 : caloriesInSeconds;
                    }
                }
            }
            Log.e(TAG, "CALORIES WITH HEART RATE: " + String.valueOf(calories));
        } else {
            // Example with the defaults: 13.75 * 80.7 + 5 * 175.5 - 6.76 * 30 + 66 = 1850.325.
            double caloriesAtRest = 0;
            if (gender.equals(Gender.MALE) || gender.equals(Gender.NOT_SET)) {
                caloriesAtRest = (13.75 * weight + 5 * height - 6.76 * age + 66);
            } else if (gender.equals(Gender.FEMALE)) {
                caloriesAtRest = (9.56 * weight + 1.85 * height - 4.68 * age + 655);
            }
            if (addCalories) {
                if (curtainView.getVisibility() != View.VISIBLE && isPlaying()) {
                    BlockWorkout currentExercise = exercises.get(currentPlayer.currentIndex);
                    boolean coolDownNotCustomWorkout = (Flavor.BURN.isCurrentFlavor() && workoutId == -1) || !currentExercise.isRecovery();
                    if (coolDownNotCustomWorkout) {
                        // With that value one second adds 1850.325 / 24 * 8 / 3600, about 0.171
                        // kcal, halved during a counted recovery block.
                        double burned = caloriesAtRest / 24 * 8 * hours;
                        calories += currentExercise.isRecovery() ? burned / 2 : burned;
                    }
                }
            } else {
                // Without addCalories the total is replaced, not added to, by the rounded estimate
                // for the whole span.
                calories = Math.round(caloriesAtRest / 24 * 8 * hours);
            }
            Log.e(TAG, "CALORIES WITHOUT HEART RATE: " + String.valueOf(calories));
        }

        // The cast truncates: at about 0.171 kcal per second the label first reads 1 on the sixth
        // tick, since 6 * 0.171 is about 1.03.
        return (int) calories;
    }

    /**
     * beginDelayedTransition must come before applyTo so the constraint changes animate with the
     * shared transition instead of jumping. The pause banner loads on each pause when ads are
     * allowed.
     */
    private void applyPausedLayout() {
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        initialLayout.applyTo(constraintLayout);
        pausedLayout.applyTo(ppButton);
        openDrawerButton.setVisibility(View.VISIBLE);
        if (!adsDisabled && AdManager.INSTANCE.isPlayerPauseBannerAdEnabled()) pauseAdView.loadAd();
    }

    /**
     * Records startTime only the first time after startWorkout reset it to 0.
     */
    private void applyPlayingLayout() {
        if (startTime == 0) startTime = System.currentTimeMillis();
        TransitionManager.beginDelayedTransition(constraintLayout, transition);
        activeLayout.applyTo(constraintLayout);
        endLayout.applyTo(ppButton);
        openDrawerButton.setVisibility(View.GONE);
    }


    /**
     * Resuming plays only the current controller, since the next one is started at the end of a
     * transition. Pausing stops both controllers and their tickers, and the transition's end check
     * of playing keeps a paused next block from starting.
     */
    public void setPlaying(boolean p) {
        playing = p;
        workoutStarted = true;
        if (playing) {
            currentPlayer.resumePlayback();
            applyPlayingLayout();
        } else {
            currentPlayer.pausePlayback();
            nextPlayer.pausePlayback();
            applyPausedLayout();
        }
    }

    /**
     * Request code 1 comes from requestBluetooth.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            HeartRateMonitor.getInstance().onCreate(this);
        }
    }

    /**
     * Hides the heart-rate container in the paused layout until showHeartRateViews runs. The
     * monitor starts only with Bluetooth LE and a saved device; its listener stores each value in
     * heartRate, and enabling Bluetooth is requested when the adapter is off.
     */
    private void startHeartRateMonitor() {
        initialLayout.setVisibility(R.id.heartRateContainer, View.INVISIBLE);
        initialLayout.applyTo(constraintLayout);

        // heartrate monitor but only if bluetooth is available
        boolean requestBluetooth = false;
        if (ConnectionUtils.hasBluetoothLe() && HeartRateMonitor.getInstance().hasSavedDevice()) {
            HeartRateMonitor.getInstance().onCreate(this);
            heartRateTextView.setText(getString(R.string.player_heart_rate, 0));
            heartRateListener = value -> heartRate = value;
            HeartRateMonitor.getInstance().addListener(heartRateListener);
            HeartRateMonitor.getInstance().reconnectSavedDevice();
            requestBluetooth = !ConnectionUtils.isBluetoothEnabled();
        }
        if (requestBluetooth) requestBluetooth();
    }

    /**
     * From here on calculateCalories uses the heart-rate branch whenever heartRate is above 0, and
     * the container gets the same right anchor as reps and calories in the paused layout.
     */
    final void showHeartRateViews() {
        initialLayout.clear(R.id.heartRateContainer, ConstraintSet.RIGHT);
        initialLayout.connect(R.id.heartRateContainer, ConstraintSet.RIGHT, R.id.animation_anchor_right, ConstraintSet.LEFT, 0);
        activeLayout.setVisibility(R.id.heartRateContainer, ConstraintSet.VISIBLE);
        activeLayout.applyTo(constraintLayout);
        heartRateActive = true;
    }

    /**
     * Confirmation from the quit dialog: dismisses it and closes the player.
     */
    public void onCloseDialogConfirmed(ChooseDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    public static boolean isPlaying() {
        return playing;
    }

    // START OF BUTTON METHODS

    public void onQuitButtonClick() {
        // Confirmation is asked only once setPlaying has run and outside demo mode; before that
        // the player closes at once.
        if(workoutStarted && !PlayServicesUtils2.isDemoMode()) {
            // open dialog
            ChooseDialog closeDialog = new ChooseDialog(this);
            closeDialog.setTitle(R.string.close_player_dialog_title);
            closeDialog.setContent(R.string.close_player_dialog_content);
            closeDialog.setOnConfirmClickListener(view -> onCloseDialogConfirmed(closeDialog, view));
            closeDialog.show();
        } else {
            // just close
            finish();
        }
    }

    /**
     * Ignored until startWorkout finishes. On a recovery block the button skips to the next block,
     * and on a final recovery block it does nothing.
     */
    public void onPlayPauseButtonClick() {
        if (controlsEnabled) {
            BlockWorkout currentBlock = exercises.get(currentIndex);
            // during a recovery block skip to the next one
            if (currentBlock.isRecovery()) {
                if (currentIndex + 1 < exercises.size()) {
                    switchToBlock(currentIndex + 1, TransitionType.MANUAL_SWITCH);
                }
            } else {
                // otherwise toggle play/pause
                boolean playing = !this.playing;
                // The local playing shadows the static field; this.playing reads the static value.
                setPlaying(playing);
            }
        }
    }

    /**
     * Releases the shown block and reloads block 0 through MANUAL_SWITCH into the next player,
     * then logs a new start.
     */
    @Override
    public void onRepeatClick() {
        currentPlayer.releaseExercise();
        switchToBlock(0, TransitionType.MANUAL_SWITCH);
        ErrorLogger.logWorkoutStarted(workoutSource.getTitle().getDefaultLocalizedString());
    }

    /**
     * Only saves the choice and refreshes the list; the blocks and players pick it up when the
     * drawer closes, in onMusicPackageChanged.
     */
    public void onMusicPackageSelected(LinkGroup group) {
        long currentMusicId = WorkoutMusicHelper.getMusicPackageId(workoutId);
        if(currentMusicId != group.getId()){
            // save new Id
            WorkoutMusicHelper.saveMusicPackageId(group.getId(), workoutId);
            musicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The shared HeartRateMonitor receives this activity's pause and resume here, and its create
     * and destroy from the other lifecycle and Bluetooth methods.
     */
    @Override
    protected void onPause() {
        HeartRateMonitor.getInstance().onPause(this);
        super.onPause();
    }

    /**
     * Only demo mode reapplies the locale after a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (PlayServicesUtils2.isDemoMode()) {
            LocaleHelper.onAttach(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        HeartRateMonitor.getInstance().onResume(this);
    }

    /**
     * Phones in demo mode go back to portrait. Both banners are destroyed and the ad manager is
     * told whether ads were disabled.
     */
    @Override
    protected void onDestroy() {
        if (PlayServicesUtils2.isDemoMode() && !isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        pauseAdView.destroy();
        recoveryAdView.destroy();
        AdManager.INSTANCE.onPlayerDestroyed(adsDisabled);
        // Both controllers release their players and stop their calorie ticker, so neither
        // outlives the activity.
        currentPlayer.detachView();
        nextPlayer.detachView();
        currentPlayer.releaseExercise();
        nextPlayer.releaseExercise();
        HeartRateMonitor.getInstance().onDestroy(this);
        super.onDestroy();
    }
}
