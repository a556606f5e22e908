/*
 * Shows the catalog workouts list. onCreateView binds the views and gives the list a vertical
 * LinearLayoutManager and a ScrollListener. The presenter later calls showWorkouts, which swaps in
 * a new adapter built from the items and, if asked, has it load an ad. Tapping a workout opens the
 * details screen by class name, with the workout id as an extra.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import butterknife.Unbinder;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.main.workouts.tabs.common.BaseWorkoutAdapter;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;
import net.p4p.seven.R;

/**
 * The catalog's workouts as the presenter orders them, then the other apps, with a native ad among
 * them as the presenter and the list's flag say.
 */
public class P4PWorkoutFragment extends BaseMvpFragment<P4PWorkoutPresenter> implements P4PWorkoutView, BaseWorkoutAdapter.OnWorkoutSelectedListener {

    /**
     * Set by the view binding in onCreateView and null before it runs.
     */
    RecyclerView listView;
    View scrollButton;

    private Unbinder unbinder;

    @Override
    protected P4PWorkoutPresenter createPresenter() {
        return new P4PWorkoutPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_p4p_workout, container, false);
        // The binding must come before the next lines, which use listView.
        unbinder = new P4PWorkoutFragment_ViewBinding(this, view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addOnScrollListener(new ScrollListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released together with the view, since every onCreateView makes a new binding.
        unbinder.unbind();
    }

    @Override
    public void showWorkouts(List<ListItem> items, boolean needAd, long currentWid) {
        // A new adapter each time, so any ad loaded earlier and its row are dropped.
        BaseWorkoutAdapter adapter = new BaseWorkoutAdapter(getContext(), items, this);
        listView.setAdapter(adapter);
        if (needAd) {
            adapter.loadAd(baseActivity);
        }
    }

    /**
     * Jumps to the first row without animating.
     */
    void scrollToTop() {
        listView.scrollToPosition(0);
    }

    /**
     * Opens the workout's details.
     */
    @Override
    public void onWorkoutSelected(long wid) {
        // The activity is named by a string, so a renamed activity is not caught at compile time;
        // the id travels under key_workout_id.
        startActivity(new Intent().setClassName(getContext(), "net.p4p.arms.main.workouts.details.WorkoutDetailsActivity")
                .putExtra("key_workout_id", wid));
    }
}
