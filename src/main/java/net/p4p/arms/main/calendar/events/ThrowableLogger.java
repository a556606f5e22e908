package net.p4p.arms.main.calendar.events;

/**
 * Shared stateless instance; prints the stack trace and never rethrows, so the stream's error ends
 * quietly.
 */
public final class ThrowableLogger implements f.c.d.e_2 {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    private ThrowableLogger() {
    }

    @Override
    public final void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
