/*
 * Listener that ServiceManager.handleSetupFinished passes to queryInventory. It forwards the
 * finished query to handleInventoryResult together with the emitter and connection captured when
 * the query started.
 */
package net.p4p.arms.service.rx;

import io.reactivex.ObservableEmitter;

import net.p4p.arms.support.AdConfig;
import net.p4p.arms.support.AdConstants;
import net.p4p.arms.support.PurchaseResult;

public final class ConnectCallback implements AdConstants.BillingPurchaseListener {
    private final ServiceManager service;
    private final ObservableEmitter emitter;
    /**
     * The query's own connection, so that instance is the one disposed rather than
     * ServiceManager's field.
     */
    private final AdConstants connection;

    public ConnectCallback(ServiceManager service, ObservableEmitter emitter, AdConstants connection) {
        this.service = service;
        this.emitter = emitter;
        this.connection = connection;
    }

    @Override
    public final void onQueryInventoryFinished(PurchaseResult result, AdConfig info) {
        this.service.handleInventoryResult(this.emitter, this.connection, result, info);
    }
}
