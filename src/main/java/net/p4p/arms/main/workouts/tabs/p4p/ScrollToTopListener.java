/*
 * Click handler, debounced by its Butter Knife base class, that tells the fragment to scroll its
 * list back to the top.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScrollToTopListener extends DebouncingOnClickListener {
    final P4PWorkoutFragment_ViewBinding binding;
    final P4PWorkoutFragment fragment;

    ScrollToTopListener(P4PWorkoutFragment_ViewBinding binding, P4PWorkoutFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.scrollToTop();
    }
}
