package net.p4p.arms.service.rx;

import f.c.p;
import f.c.q;

/**
 * Runs createConnection, which builds and sets up a fresh connection.
 */
public final class DisposeAction implements q {
    private final ServiceManager service;

    public DisposeAction(ServiceManager service) {
        this.service = service;
    }

    @Override
    public final void a(p emitter) throws Exception {
        this.service.createConnection(emitter);
    }
}
