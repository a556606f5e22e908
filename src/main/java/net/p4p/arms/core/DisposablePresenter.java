package net.p4p.arms.core;

import java.util.Arrays;

public abstract class DisposablePresenter<V extends ViewContext> extends BasePresenter<V> {

    private f.c.b.a_2 disposables;

    public DisposablePresenter(V view) {
        super(view);
        this.disposables = new f.c.b.a_2();
    }

    @Override
    public void detachView() {
        // Cleared before the base detach runs. The same container object is kept for later
        // initialize calls.
        disposables.clear();
        super.detachView();
    }

    protected abstract void initDisposables(f.c.b.a_2 compositeDisposable);

    protected final void addDisposables(f.c.b.b_2... disposables) {
        h.d.b.g_2.j(disposables, "disposables");
        // Additions are skipped once the container reports it is disposed.
        if (!this.disposables.isDisposed()) {
            this.disposables.a(Arrays.copyOf(disposables, disposables.length));
        }
    }

    @Override
    public final void initialize() {
        // Passes the same container on every call, so re-initializing after an update adds to it.
        initDisposables(disposables);
    }
}
