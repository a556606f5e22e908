/*
 * Adapts the adapter's position callback to a static method on PersonalWorkoutFragment. It passes
 * the captured adapter together with the selected position, so that fragment method needs no
 * instance.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import net.p4p.arms.main.workouts.tabs.common.BaseWorkoutAdapter;

public final class PersonalWorkoutPositionListener implements BaseWorkoutAdapter.OnPositionSelectedListener {
    private final PersonalWorkoutAdapter adapter;

    public PersonalWorkoutPositionListener(final PersonalWorkoutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onPositionSelected(final int position) {
        PersonalWorkoutFragment.onAdapterPositionSelected(adapter, position);
    }
}
