/*
 * Fades the fragment's scroll button in or out as the list scrolls, reading the fragment's
 * scrollButton field on every scroll event.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ScrollButtonListener extends RecyclerView.OnScrollListener {
    final PersonalWorkoutFragment fragment;

    ScrollButtonListener(final PersonalWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // The cast assumes a LinearLayoutManager. If position 0 is not fully visible, the button
        // fades to opaque; at the top it fades out. For example, if item 3 is the first fully
        // visible item, alpha becomes 1. When no item is fully visible the method returns -1,
        // which also shows the button.
        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0) {
            this.fragment.scrollButton.animate().alpha(1.0f);
        }
        else {
            this.fragment.scrollButton.animate().alpha(0.0f);
        }
    }
}
