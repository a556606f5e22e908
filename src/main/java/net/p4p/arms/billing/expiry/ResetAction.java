/*
 * Completion callback for the revalidation run; clearing the flag lets the next first check start
 * a new run.
 */
package net.p4p.arms.billing.expiry;

import io.reactivex.functions.Action;

public final class ResetAction implements Action {

    public static final ResetAction INSTANCE = new ResetAction();

    private ResetAction() {

    }

    @Override
    public void run() {
        PurchaseExpiryChecker.resetRevalidating();
    }
}
