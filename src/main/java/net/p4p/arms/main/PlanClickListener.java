/*
 * Keeps one NavigationItem and passes every click to its onPlanClicked, so the item decides what
 * the plan toolbar action does.
 */
package net.p4p.arms.main;

import android.view.View;

/**
 * The toolbar action of the plan section.
 */
final class PlanClickListener implements View.OnClickListener {

    private final NavigationItem item;

    PlanClickListener(NavigationItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.onPlanClicked(view);
    }
}
