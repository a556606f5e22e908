/*
 * Extends the details view contract for the tablet layout, where the view hands out its details
 * fragment, which can be closed, told of a removed workout, or swapped for an empty state.
 */
package net.p4p.arms.main.workouts.details.tablet;

import androidx.fragment.app.Fragment;

import net.p4p.arms.main.workouts.details.WorkoutDetailsView;

/**
 * The details beside the list on a tablet, shown by a fragment that gets the workout as arguments.
 */
public interface WorkoutDetailsTabletView extends WorkoutDetailsView {

    abstract class DetailsFragment extends Fragment {
        public abstract void close();

        public abstract void onWorkoutRemoved();
    }

    DetailsFragment getFragment();

    void showEmptyWorkout();
}
