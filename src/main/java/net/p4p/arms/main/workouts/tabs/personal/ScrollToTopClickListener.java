/*
 * Debounced click handler that calls the fragment's scrollToTop. DebouncingOnClickListener drops
 * taps that arrive before it re-enables, so quick repeat taps do not queue extra scrolls.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScrollToTopClickListener extends DebouncingOnClickListener {
    final PersonalWorkoutFragment_ViewBinding binding;
    final PersonalWorkoutFragment fragment;

    ScrollToTopClickListener(final PersonalWorkoutFragment_ViewBinding binding, final PersonalWorkoutFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.scrollToTop();
    }
}
