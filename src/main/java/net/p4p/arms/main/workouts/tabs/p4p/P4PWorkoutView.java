/*
 * Receives the built items, whether an ad should show, and the first listed workout's wid.
 */
package net.p4p.arms.main.workouts.tabs.p4p;

import java.util.List;

import net.p4p.arms.core.ViewContext;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;

interface P4PWorkoutView extends ViewContext {

    void showWorkouts(List<ListItem> items, boolean needAd, long currentWid);

}
