/*
 * Packs the arguments of AdConstants.queryProducts into a Runnable so the query can be posted to a
 * thread or handler and run later; run forwards each captured value unchanged to owner. The lists
 * are raw and kept as references, so changes made to them before run are seen.
 */
package net.p4p.arms.support;

import android.os.Handler;

import java.util.List;

public final class ProductQueryTask implements Runnable {

    private final AdConstants owner;

    private final boolean restore;

    private final List skus;

    private final List purchases;

    private final AdConstants.BillingPurchaseListener listener;

    private final Handler handler;

    public ProductQueryTask(AdConstants owner, boolean restore, List skus, List purchases, AdConstants.BillingPurchaseListener listener, Handler handler) {
        this.owner = owner;
        this.restore = restore;
        this.skus = skus;
        this.purchases = purchases;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.owner.queryProducts(this.restore, this.skus, this.purchases, this.listener, this.handler);
    }
}
