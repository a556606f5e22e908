/*
 * Back-press hook given to the empty screen shown after a load error; it forwards to
 * PlanLoadListener.dismissOnError, which closes the dialog.
 */
package net.p4p.arms.main.plan.dialog;

public final class ErrorDismissCallback implements BackPressCallback {
    private final PlanLoadListener loadListener;

    public ErrorDismissCallback(PlanLoadListener planLoadListener) {
        this.loadListener = planLoadListener;
    }

    @Override
    public final void onBackPressed() {
        this.loadListener.dismissOnError();
    }
}
