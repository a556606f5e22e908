/*
 * Listener that ServiceManager.queryAfterConnect gives to launchPurchaseFlow. When the flow ends,
 * it passes the result and purchase to handleQueryResult, which emits the PurchaseResult to this
 * emitter.
 */
package net.p4p.arms.service.rx;

import io.reactivex.ObservableEmitter;

import net.p4p.arms.support.AdConstants;
import net.p4p.arms.support.AdEntry;
import net.p4p.arms.support.PurchaseResult;

public final class QueryCallback implements AdConstants.BillingQueryListener {
    private final ServiceManager service;
    private final ObservableEmitter emitter;

    public QueryCallback(ServiceManager service, ObservableEmitter emitter) {
        this.service = service;
        this.emitter = emitter;
    }

    @Override
    public final void onPurchaseFinished(PurchaseResult result, AdEntry purchase) {
        this.service.handleQueryResult(this.emitter, result, purchase);
    }
}
