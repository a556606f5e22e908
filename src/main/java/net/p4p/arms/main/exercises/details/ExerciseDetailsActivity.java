/*
 * Finds the exercise by the eid in its intent, shows its localized name and loops its first media
 * item in a VideoPlayer bound to the player view. The banner loads through AdPlacementObserver,
 * gated by its flag and the purchases. The player follows the activity's lifecycle: resume and
 * pause mirror the activity's, and onDestroy detaches and releases it, then destroys the banner.
 */
package net.p4p.arms.main.exercises.details;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import app.workout.Workout;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.engine.ads.AdManager;
import net.p4p.arms.engine.ads.AdMobBanner;
import net.p4p.arms.player.VideoPlayer;
import net.p4p.arms.util.WorkoutListUtils;
import net.p4p.seven.R;

/**
 * An exercise's details: its name and its looping preview video, which plays while the screen is
 * in front and is released when the screen goes; the banner below as its flag says.
 */
public class ExerciseDetailsActivity extends BaseActivity<BasePresenter<?>> {

    /**
     * The extra that ExerciseListAdapter fills with the exercise's eid.
     */
    public static final String KEY_EXERCISE_ID = "key_exercise_id";

    final VideoPlayer videoPlayer = new VideoPlayer();
    private AdMobBanner adView;

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_details);
        // The query is on the eID field with the extra's value, and findFirst takes the first
        // match.
        Workout exercise = getRealm().where(Workout.class)
                .equalTo("eID", getIntent().getStringExtra(KEY_EXERCISE_ID)).findFirst();
        ((TextView) findViewById(R.id.exerciseTitle)).setText(WorkoutListUtils.getLocalizedName(exercise));
        // The cached file of the exercise's loop video, else its address on the backend.
        videoPlayer.attachView(findViewById(R.id.exercisePlayer));
        // Media index 0 is the exercise's loop video, and true is passed for the looping playback
        // this screen shows.
        videoPlayer.load(this, Uri.parse(WorkoutListUtils.getLocalMediaPath(exercise, 0)), true);
        adView = findViewById(R.id.exerciseAdView);
        // The banner's loadAd runs only when the flag is on and no no-ads purchase is accepted.
        getServiceManager().observeInventory().subscribe(new AdPlacementObserver(this,
                AdManager.INSTANCE.isExerciseDetailsBannerAdEnabled(), adView::loadAd));
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onResume();
    }

    @Override
    protected void onPause() {
        // The player is paused before the activity's own pause, the reverse of the order in
        // onResume.
        videoPlayer.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the player is released, so the released player is no longer
        // tied to the TextureView.
        videoPlayer.detachView();
        videoPlayer.release();
        adView.destroy();
        super.onDestroy();
    }
}
