/*
 * RxJava error consumer that prints the stack trace of each throwable it receives; one INSTANCE
 * serves all uses.
 */
package net.p4p.arms.main.workouts.details;

import io.reactivex.functions.Consumer;

final class StackTraceLogger implements Consumer<Throwable> {

    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    StackTraceLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        // Printing is all it does; the error is not rethrown.
        th.printStackTrace();
    }
}
