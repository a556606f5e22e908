/*
 * Setup listener that ServiceManager.connect uses for the purchase path. It keeps the service
 * name, forceReconnect flag and emitter from the purchase subscription. Once setup finishes,
 * queryAfterConnect launches the purchase flow, or emits a BillingException if setup failed.
 */
package net.p4p.arms.service.rx;

import io.reactivex.ObservableEmitter;

import net.p4p.arms.support.AdConstants;
import net.p4p.arms.support.PurchaseResult;

public final class RetryConnectCallback implements AdConstants.BillingSetupListener {
    private final ServiceManager service;
    private final String serviceName;
    private final boolean forceReconnect;
    private final ObservableEmitter emitter;

    public RetryConnectCallback(ServiceManager service, String serviceName, boolean forceReconnect, ObservableEmitter emitter) {
        this.service = service;
        this.serviceName = serviceName;
        this.forceReconnect = forceReconnect;
        this.emitter = emitter;
    }

    @Override
    public final void onSetupFinished(PurchaseResult result) {
        this.service.queryAfterConnect(this.serviceName, this.forceReconnect, this.emitter, result);
    }
}
