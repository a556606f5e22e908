/*
 * Shows two child fragments, the catalog workouts and the personal workouts, in a swipeable pager
 * with one titled tab each. Both children are created together with this fragment and kept in
 * fields, so each time the view is rebuilt the pager gets the same instances, and
 * onCreateWorkoutClick can reach the personal one. Titles are set only after the tabs are set up
 * from the pager.
 */
package net.p4p.arms.main.workouts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.p4p.arms.adapter.ArrayPagerAdapter;
import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.main.workouts.tabs.p4p.P4PWorkoutFragment;
import net.p4p.arms.main.workouts.tabs.personal.PersonalWorkoutFragment;
import net.p4p.seven.R;

/**
 * The workouts section: the catalog's workouts and the user's own, each on its tab.
 */
public class WorkoutFragment extends BaseMvpFragment<BasePresenter<?>> {

    /**
     * Created once per WorkoutFragment, so the pager and onCreateWorkoutClick address the same
     * instance.
     */
    private final P4PWorkoutFragment p4pWorkouts = new P4PWorkoutFragment();

    private final PersonalWorkoutFragment personalWorkouts = new PersonalWorkoutFragment();

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workout, container, false);
        ViewPager pager = view.findViewById(R.id.workoutViewPager);
        // Array order fixes the tab order: page 0 is the catalog, page 1 the personal workouts;
        // the child fragment manager ties the pages to this fragment.
        pager.setAdapter(new ArrayPagerAdapter<>(getChildFragmentManager(), new BaseMvpFragment[]{p4pWorkouts, personalWorkouts}));
        TabLayout tabs = view.findViewById(R.id.workoutTabs);
        tabs.setupWithViewPager(pager);
        // setupWithViewPager creates one tab per page, so the titles must follow it, and
        // getTabAt(0) and getTabAt(1) rely on the two pages above.
        tabs.getTabAt(0).setText(R.string.workouts_tab_catalog);
        tabs.getTabAt(1).setText(R.string.workouts_tab_personal);
        return view;
    }

    public void onCreateWorkoutClick() {
        // Forwards directly to the personal fragment, whether or not its tab is showing.
        personalWorkouts.createNewWorkout();
    }
}
