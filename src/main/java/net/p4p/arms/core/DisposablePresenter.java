/*
 * Gives a presenter one CompositeDisposable for its whole life. initialize passes it to the
 * subclass's initDisposables, addDisposables adds to it, and detachView clears it before detaching
 * the view.
 */
package net.p4p.arms.core;

import java.util.Arrays;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public abstract class DisposablePresenter<V extends ViewContext> extends BasePresenter<V> {

    private CompositeDisposable disposables;

    public DisposablePresenter(V view) {
        super(view);
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        // clear() disposes the contents but leaves the container usable, so a later initialize or
        // addDisposables still works after a detach.
        disposables.clear();
        super.detachView();
    }

    protected abstract void initDisposables(CompositeDisposable compositeDisposable);

    protected final void addDisposables(Disposable... disposables) {
        Intrinsics.checkParameterIsNotNull(disposables, "disposables");
        if (!this.disposables.isDisposed()) {
            this.disposables.addAll(Arrays.copyOf(disposables, disposables.length));
        }
    }

    @Override
    public final void initialize() {
        initDisposables(disposables);
    }
}
