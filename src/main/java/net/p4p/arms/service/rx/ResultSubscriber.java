/*
 * Observer for a materialized stream. Each Notification is unpacked, with values going to
 * onSuccess and errors to onFailure, so failures arrive as ordinary items and the stream's own
 * onError only prints a trace.
 */
package net.p4p.arms.service.rx;

import io.reactivex.Notification;
import io.reactivex.observers.DisposableObserver;

public abstract class ResultSubscriber<T> extends DisposableObserver<Notification<T>> {
    @Override
    public final void onNext(Notification<T> result) {
        // A completion notification matches neither check and is dropped.
        if (result.isOnNext())
            this.onSuccess(result.getValue());
        if (result.isOnError())
            this.onFailure(result.getError());
    }

    public abstract void onSuccess(T result);

    /**
     * Prints the error; subclasses that handle it override this.
     */
    public void onFailure(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public final void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onComplete() {
    }
}
