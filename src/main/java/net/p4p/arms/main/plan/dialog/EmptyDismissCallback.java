/*
 * Back-press hook given to the empty-plan screen; it forwards to PlanLoadListener.dismissOnEmpty,
 * which closes the whole plan details dialog.
 */
package net.p4p.arms.main.plan.dialog;

public final class EmptyDismissCallback implements BackPressCallback {
    private final PlanLoadListener loadListener;

    public EmptyDismissCallback(PlanLoadListener planLoadListener) {
        this.loadListener = planLoadListener;
    }

    @Override
    public final void onBackPressed() {
        this.loadListener.dismissOnEmpty();
    }
}
