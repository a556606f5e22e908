package net.p4p.arms.service.rx;

import f.c.p;

import net.p4p.arms.support.AdConstants;
import net.p4p.arms.support.AdEntry;
import net.p4p.arms.support.PurchaseResult;

/**
 * Captures no connection; handleQueryResult disposes whatever ServiceManager.connection holds when
 * the result arrives.
 */
public final class QueryCallback implements AdConstants.BillingQueryListener {
    private final ServiceManager service;
    private final p emitter;

    public QueryCallback(ServiceManager service, p emitter) {
        this.service = service;
        this.emitter = emitter;
    }

    @Override
    public final void onPurchaseFinished(PurchaseResult result, AdEntry purchase) {
        this.service.handleQueryResult(this.emitter, result, purchase);
    }
}
