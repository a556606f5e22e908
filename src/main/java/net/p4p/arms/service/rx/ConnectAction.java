package net.p4p.arms.service.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Delays ServiceManager.connect until subscribe runs, so each call builds a fresh connection with the
 * given name and flag.
 */
public final class ConnectAction implements ObservableOnSubscribe {
    private final ServiceManager service;
    private final String serviceName;
    private final boolean forceReconnect;

    public ConnectAction(ServiceManager service, String serviceName, boolean forceReconnect) {
        this.service = service;
        this.serviceName = serviceName;
        this.forceReconnect = forceReconnect;
    }

    @Override
    public final void subscribe(ObservableEmitter it) throws Exception {
        this.service.connect(this.serviceName, this.forceReconnect, it);
    }
}
