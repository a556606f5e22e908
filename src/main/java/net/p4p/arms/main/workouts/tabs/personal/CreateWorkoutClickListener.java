/*
 * Forwards a tap to the fragment's createNewWorkout. DebouncingOnClickListener drops taps that
 * arrive before its debounce resets, so a quick double tap does not reach doClick twice.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateWorkoutClickListener extends DebouncingOnClickListener {
    final PersonalWorkoutFragment_ViewBinding binding;
    final PersonalWorkoutFragment fragment;

    CreateWorkoutClickListener(final PersonalWorkoutFragment_ViewBinding binding, final PersonalWorkoutFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.createNewWorkout();
    }
}
