/*
 * Keeps one NavigationItem and passes every click to its onCreateWorkoutClicked, so the item
 * decides what the workout toolbar action does.
 */
package net.p4p.arms.main;

import android.view.View;

/**
 * The toolbar action of the workout section.
 */
final class WorkoutClickListener implements View.OnClickListener {

    private final NavigationItem item;

    WorkoutClickListener(NavigationItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.onCreateWorkoutClicked(view);
    }
}
