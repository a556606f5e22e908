/*
 * On every scroll event, fades the fragment's scroll button in when the first fully visible row is
 * not position 0, and out when it is. State changes are left to the superclass.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final P4PWorkoutFragment fragment;

    ScrollListener(P4PWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // The cast requires a LinearLayoutManager. When no row is fully visible the method returns
        // -1, which counts as not at the top.
        int visibleElementIndex = ((LinearLayoutManager) recyclerView.getLayoutManager())
                .findFirstCompletelyVisibleItemPosition();
        if (visibleElementIndex != 0) {
            fragment.scrollButton.animate().alpha(1f);
        } else {
            fragment.scrollButton.animate().alpha(0f);
        }
    }
}
