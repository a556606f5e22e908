/*
 * Shared error consumer for inventory subscriptions that prints the throwable's stack trace.
 */
package net.p4p.arms.main.calendar.events;

import io.reactivex.functions.Consumer;

public final class ThrowableLogger implements Consumer {
    /**
     * One stateless instance serves every subscription; the constructor is private.
     */
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }

    @Override
    public final void accept(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }
}
