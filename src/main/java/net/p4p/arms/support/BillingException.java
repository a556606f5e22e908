/*
 * Checked exception that carries a PurchaseResult. The int-code constructors wrap the code in a
 * new PurchaseResult, and the cause is optional.
 */
package net.p4p.arms.support;

public class BillingException extends Exception {
    PurchaseResult result;

    public BillingException(int code) {
        this(new PurchaseResult(code));
    }

    public BillingException(int code, Exception exception) {
        this(new PurchaseResult(code), exception);
    }

    public BillingException(PurchaseResult result) {
        this(result, null);
    }

    public BillingException(PurchaseResult result, Exception exception) {
        // With a null cause, getMessage returns null too.
        super(exception);
        this.result = result;
    }

    public PurchaseResult getResult() {
        return this.result;
    }
}
