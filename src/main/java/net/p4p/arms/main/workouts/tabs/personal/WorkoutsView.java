/*
 * Defines the screen contract the presenter drives: show a row list along with a workout id, or
 * show a load error.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import net.p4p.arms.core.ViewContext;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;

import java.util.List;

interface WorkoutsView extends ViewContext {
    void showLoadError();

    void showWorkouts(List<ListItem> list, long wid);
}
