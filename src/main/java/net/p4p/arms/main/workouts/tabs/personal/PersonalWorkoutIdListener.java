package net.p4p.arms.main.workouts.tabs.personal;

import net.p4p.arms.main.workouts.tabs.common.BaseWorkoutAdapter;

/**
 * Passes the selected workout's id straight to the fragment, with no lookup or range check here.
 */
public final class PersonalWorkoutIdListener implements BaseWorkoutAdapter.OnWorkoutSelectedListener {
    private final PersonalWorkoutFragment fragment;

    public PersonalWorkoutIdListener(final PersonalWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onWorkoutSelected(final long wid) {
        fragment.onWorkoutSelected(wid);
    }
}
