/*
 * Subclasses must still implement onNext, and they can dispose the observer through
 * DisposableObserver.
 */
package net.p4p.arms.service.rx;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer whose subclasses handle only the items; errors are printed and completion is ignored.
 */
public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onError(Throwable e) {
        // Prints to standard error only; nothing is rethrown.
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
