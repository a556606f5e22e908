/*
 * Stand-in for the small Rx store library over the realtime database (not served, its real names
 * unknown, so the names are the ones the code gives): an observer of one value, told the value or
 * the error, and disposable.
 */
package e.i.a.b;

import io.reactivex.disposables.Disposable;

public abstract class d_2<T> implements Disposable {

    private volatile boolean disposed;

    public abstract void onSuccess(T value);

    /** The error; the base only prints it. */
    public void w(Throwable error) {
        error.printStackTrace();
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
