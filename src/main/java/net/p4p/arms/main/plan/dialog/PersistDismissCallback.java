/*
 * Back-press hook given to the active-plan screen; it forwards to
 * PlanLoadListener.dismissOnPersist, which closes the whole plan details dialog.
 */
package net.p4p.arms.main.plan.dialog;

public final class PersistDismissCallback implements BackPressCallback {
    private final PlanLoadListener loadListener;

    public PersistDismissCallback(PlanLoadListener planLoadListener) {
        this.loadListener = planLoadListener;
    }

    @Override
    public final void onBackPressed() {
        this.loadListener.dismissOnPersist();
    }
}
