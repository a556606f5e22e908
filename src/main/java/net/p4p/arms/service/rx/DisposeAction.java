/*
 * Subscribe body for ServiceManager.observeInventory: each subscription calls createConnection,
 * which sets up a new connection tied to that subscriber's emitter.
 */
package net.p4p.arms.service.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DisposeAction implements ObservableOnSubscribe {
    private final ServiceManager service;

    public DisposeAction(ServiceManager service) {
        this.service = service;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        this.service.createConnection(emitter);
    }
}
