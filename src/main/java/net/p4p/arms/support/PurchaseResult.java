/*
 * Immutable wrapper of one response code. isSuccess is its only test, so every non-zero code,
 * whether from the store or local, is a failure.
 */
package net.p4p.arms.support;

/**
 * A response code of the billing service, or of AdConstants below -1000; 0 is success.
 */
public class PurchaseResult {

    private final int response;

    public PurchaseResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public int getResponse() {
        return response;
    }
}
