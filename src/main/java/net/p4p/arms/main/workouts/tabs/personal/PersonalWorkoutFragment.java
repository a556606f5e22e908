/*
 * Shows either the personal workout list or an empty container with a create button. onCreateView
 * binds the views and sets up the list. The WorkoutsView calls showWorkouts and showLoadError
 * switch between the list and the empty container. showWorkouts installs a new adapter and
 * subscribes to the ad configuration, and onConfigLoaded asks that adapter to load its ad when
 * AdVisibility allows it. The bound fields hold views only between onCreateView and onDestroyView,
 * because unbind nulls them.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.Unbinder;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.main.exercises.details.AdVisibility;
import net.p4p.arms.main.workouts.tabs.p4p.workoutwizard.IntensityWizardFragment;
import net.p4p.arms.main.workouts.tabs.p4p.workoutwizard.WorkoutWizardFragment;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;
import net.p4p.arms.support.AdConfig;
import net.p4p.seven.R;

/**
 * The signed-in user's own workouts, then the other apps, with a native ad among them as the ad
 * configuration and the list's flag say; without them, the way to create one.
 */
public class PersonalWorkoutFragment extends BaseMvpFragment<WorkoutsPresenter> implements WorkoutsView {

    /**
     * Filled by PersonalWorkoutFragment_ViewBinding in onCreateView and set back to null by
     * unbind.
     */
    RecyclerView listView;
    View emptyContainer;
    View scrollButton;

    private Unbinder unbinder;

    @Override
    protected WorkoutsPresenter createPresenter() {
        return new WorkoutsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_workout, container, false);
        // The binding must come before the lines below, which use listView.
        unbinder = new PersonalWorkoutFragment_ViewBinding(this, view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addOnScrollListener(new ScrollButtonListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws when called twice, so each destroyed view must have been bound exactly
        // once in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void showWorkouts(List<ListItem> list, long wid) {
        emptyContainer.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(new PersonalWorkoutAdapter(getContext(), list, new PersonalWorkoutIdListener(this)));
        // The adapter is set before the subscription, so onConfigLoaded finds it on listView even
        // if the config arrives at once.
        baseActivity.getAdProvider().observeAdConfig().subscribe(new AdConfigLoadedConsumer(this));
    }

    /**
     * The list's native ad, as the All workouts list shows it.
     */
    void onConfigLoaded(AdConfig config) {
        // The cast on the next line needs showWorkouts to have run first, since only showWorkouts
        // sets a PersonalWorkoutAdapter.
        if (AdVisibility.shouldShow(baseActivity, config, AdConfig.DEFAULT)) {
            ((PersonalWorkoutAdapter) listView.getAdapter()).loadAd(baseActivity);
        }
    }

    @Override
    public void showLoadError() {
        listView.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the workout wizard of this flavor.
     */
    public void createNewWorkout() {
        (Flavor.BURN.isCurrentFlavor() ? (DialogFragment) new IntensityWizardFragment() : new WorkoutWizardFragment())
                .show(requireActivity().getSupportFragmentManager(), "");
    }

    void scrollToTop() {
        // scrollToPosition jumps straight to the first row; it does not smooth-scroll.
        listView.scrollToPosition(0);
    }

    /**
     * Opens the workout's details.
     */
    public void onWorkoutSelected(long wid) {
        // The activity is named by a string, so it is not checked at compile time; the id goes
        // under key_workout_id.
        startActivity(new Intent().setClassName(getContext(), "net.p4p.arms.main.workouts.details.WorkoutDetailsActivity")
                .putExtra("key_workout_id", wid));
    }
}
