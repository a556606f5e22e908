/*
 * Error callback for the revalidation run: it clears the shared revalidating flag, so a failed run
 * does not block later first checks.
 */
package net.p4p.arms.billing.expiry;

import io.reactivex.functions.Consumer;

public final class ErrorHandler implements Consumer {

    public static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {

    }

    @Override
    public void accept(Object o) throws Exception {
        PurchaseExpiryChecker.clearRevalidating();
    }
}
