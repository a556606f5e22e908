/*
 * Screen contract the presenter drives: closing, loading, errors, and handing back results.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import net.p4p.arms.core.ViewContext;

public interface WorkoutView extends ViewContext {

    void finish();

    void dismiss();

    ResultListener getListener();

    void showError(int i);

    void showLoading();

    boolean isPremium();

}
