/*
 * Setup listener created by ServiceManager.createConnection. When setup ends, it hands the result,
 * the connection that was set up and the subscriber's emitter to handleSetupFinished, which
 * queries inventory on success.
 */
package net.p4p.arms.service.rx;

import io.reactivex.ObservableEmitter;

import net.p4p.arms.support.AdConstants;
import net.p4p.arms.support.PurchaseResult;

public final class ConnectionStatusCallback implements AdConstants.BillingSetupListener {
    private final ServiceManager service;
    private final AdConstants connection;
    private final ObservableEmitter emitter;

    public ConnectionStatusCallback(ServiceManager service, AdConstants connection, ObservableEmitter emitter) {
        this.service = service;
        this.connection = connection;
        this.emitter = emitter;
    }

    @Override
    public final void onSetupFinished(PurchaseResult result) {
        this.service.handleSetupFinished(this.connection, this.emitter, result);
    }
}
