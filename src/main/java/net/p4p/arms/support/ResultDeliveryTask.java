/*
 * Holds a purchase listener, a PurchaseResult and an AdConfig so a result can be delivered later,
 * for example when posted to a Handler; run passes all three to AdConstants.access$400.
 */
package net.p4p.arms.support;

public final class ResultDeliveryTask implements Runnable {

    private final AdConstants.BillingPurchaseListener owner;

    private final PurchaseResult result;

    private final AdConfig config;

    public ResultDeliveryTask(AdConstants.BillingPurchaseListener owner, PurchaseResult result, AdConfig config) {
        this.owner = owner;
        this.result = result;
        this.config = config;
    }

    @Override
    public final void run() {
        AdConstants.access$400(this.owner, this.result, this.config);
    }
}
