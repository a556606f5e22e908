/*
 * A Throwable subclass, neither Exception nor Error, carrying only a message.
 */
package net.p4p.arms.support;

public class BillingError extends Throwable {
    public BillingError(String message) {
        super(message);
    }
}
