/*
 * Shows a workout's details: the title, the exercise list and the action rows. onCreate first
 * inflates the layout and binds the views through the generated binding, then feeds inventory
 * updates to the ad observer. On a tablet it then attaches a headless DetailsPane that carries the
 * intent's workout arguments. Only after all of that does it start the presenter, which calls back
 * into showWorkout, showEmptyWorkout and onWorkoutGenerated. The bound click handlers either hand
 * work to the presenter or, for customize and calendar, write straight to the signed-in user's
 * stores.
 */
package net.p4p.arms.main.workouts.details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import butterknife.Unbinder;
import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.ads.AdMobBanner;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.engine.firebase.models.workout.UserWorkout;
import net.p4p.arms.engine.firebase.models.workout.WorkoutType;
import net.p4p.arms.main.workouts.details.tablet.WorkoutDetailsTabletView;
import net.p4p.seven.R;
import workout.Schedule;
import workout.Workout;

/**
 * A workout with its exercise list: Workout now downloads the missing media and opens the player.
 */
public class WorkoutDetailsActivity extends BaseActivity<WorkoutDetailsPresenter> implements WorkoutDetailsTabletView {

    /**
     * These fields are package-private so the generated binding can set them in onCreate and null
     * them in onDestroy.
     */
    RecyclerView recyclerView;
    TextView titleView;
    View regenerateContainer;
    View customizeContainer;
    AdMobBanner adView;

    /**
     * Kept so that onDestroy can clear the bound views and click listeners.
     */
    private Unbinder unbinder;
    /**
     * Set only on tablets; on a phone it stays null, so getFragment returns null there.
     */
    private DetailsPane pane;

    @Override
    protected WorkoutDetailsPresenter createPresenter() {
        return new WorkoutDetailsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_details);
        // Must follow setContentView so the required views exist; a view missing from the layout
        // makes the binding throw.
        unbinder = new WorkoutDetailsActivity_ViewBinding(this, getWindow().getDecorView());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getServiceManager().observeInventory().subscribe(new AdLoadingObserver(this));
        if (isTablet()) {
            // On a tablet the presenter reads the workout from the pane's arguments.
            pane = (DetailsPane) getSupportFragmentManager().findFragmentByTag("details");
            // A pane that survived recreation is found by its tag and reused, so it keeps its
            // first arguments.
            if (pane == null) {
                Bundle extras = getIntent().getExtras();
                pane = new DetailsPane();
                // Extras wrapped under key_bundle are unwrapped; otherwise the intent's extras,
                // possibly null, become the pane's arguments as they are.
                pane.setArguments(extras != null && extras.containsKey("key_bundle") ? extras.getBundle("key_bundle") : extras);
                // commitNow attaches the pane at once, before presenter.initialize reads it; it is
                // added with no container, so it occupies no place in the layout.
                getSupportFragmentManager().beginTransaction().add(pane, "details").commitNow();
            }
        }
        // Runs last, because the views and, on tablets, the pane must be ready before the
        // presenter calls back.
        presenter.initialize();
    }

    @Override
    protected void onDestroy() {
        // Clears the bound views and listeners; a second unbind would throw.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public DetailsFragment getFragment() {
        return pane;
    }

    @Override
    public void showEmptyWorkout() {
        titleView.setText(R.string.workout_details_empty);
    }

    @Override
    public void showWorkout(Workout workout, Schedule schedule, boolean isPlaying) {
        // Only the list is rebuilt, and all three arguments go unread; the adapter reads the
        // workout and the exercise list from the presenter.
        recyclerView.setAdapter(new WorkoutDetailsAdapter(this, presenter, presenter.getExerciseList()));
    }

    @Override
    public void showWorkout(Workout workout) {
        // A workout with no title sets the text to null, leaving the title empty.
        titleView.setText(workout.getTitle() != null ? workout.getTitle().getDefaultLocalizedString() : null);
    }

    @Override
    public void onWorkoutGenerated(Workout workout) {
        showWorkout(workout);
        // After a workout is generated, the regenerate row shows and the customize row hides.
        regenerateContainer.setVisibility(View.VISIBLE);
        customizeContainer.setVisibility(View.GONE);
    }

    void workoutNowClick(View view) {
        presenter.loadMissingFiles();
    }

    void onRegenerateClick() {
        presenter.onRegenerateClick();
    }

    /**
     * Keeps a copy of the workout among the user's own workouts, where it can be changed.
     */
    void onCustomizeClick() {
        // Returns before anything is built, so nothing is stored for a signed-out user.
        if (toldToSignIn()) {
            return;
        }
        Workout workout = presenter.getWorkout();
        UserWorkout userWorkout = new UserWorkout();
        userWorkout.setStructure(workout.getStructure());
        userWorkout.setType(WorkoutType.DEFAULT_WORKOUT);
        // A workout with no title is stored with an empty title.
        userWorkout.setTitle(workout.getTitle() != null ? workout.getTitle().getDefaultLocalizedString() : "");
        userWorkout.setDescription("");
        userWorkout.setCreated_timestamp(System.currentTimeMillis());
        // The user's own workouts are kept under numeric ids above 1000, as WorkoutRepository
        // reads them: the copy takes the next id once the stored ones are loaded.
        getPersonalWorkouts().asObservable().firstElement().subscribe(latest -> {
            // Starts from the stored workouts; if the first event carries no value, it starts from
            // an empty map.
            Map<String, UserWorkout> own = new HashMap<>();
            if (latest.isOnNext()) {
                own.putAll(latest.getValue());
            }
            // The highest key, with 1000 as the floor, decides the id: stored keys 1001 and 1004
            // give 1004, so the copy goes under 1005; with none stored it goes under 1001.
            // parseLong throws on a key that is not a number.
            long id = 1000;
            for (String key : own.keySet()) {
                id = Math.max(id, Long.parseLong(key));
            }
            own.put(String.valueOf(id + 1), userWorkout);
            // Writes the whole map back, so the stored workouts become the old ones plus the copy.
            getPersonalWorkouts().setValue(own);
        });
        // The toast shows at once, before the subscription above has written anything.
        Toast.makeText(this, R.string.workout_customized, Toast.LENGTH_SHORT).show();
    }

    /**
     * Puts the workout on today's page of the calendar.
     */
    void onAddToCalendarClick(View view) {
        if (toldToSignIn()) {
            return;
        }
        // An event of no plan carries an empty plan id, which no plan schedule has.
        Stores.planEventStore().push(new PlanEvent("", Flavor.getCurrentFlavor(), presenter.getWorkout().getWid(), new Date()));
        // Shown as soon as the push is issued, without waiting for the store.
        Toast.makeText(this, R.string.workout_added_to_calendar, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only a signed-in user has stores; anyone else is told to sign in.
     */
    private boolean toldToSignIn() {
        // isSignedIn is read twice, once to decide on the toast and once for the result.
        if (!isSignedIn()) {
            Toast.makeText(this, R.string.workout_sign_in, Toast.LENGTH_LONG).show();
        }
        return !isSignedIn();
    }

    /**
     * The tablet's pane of this screen: closing it, or removing its workout, closes the screen.
     */
    public static class DetailsPane extends DetailsFragment {
        @Override
        public void close() {
            // Finishing the activity removes this pane along with it.
            requireActivity().finish();
        }

        @Override
        public void onWorkoutRemoved() {
            requireActivity().finish();
        }
    }
}
