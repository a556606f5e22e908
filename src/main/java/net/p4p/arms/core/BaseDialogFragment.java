/*
 * Ties a presenter's life to the dialog's view. onViewCreated builds the presenter through
 * createPresenter and initializes it, and onDestroyView detaches it. onStart calls resizeDialog,
 * which subclasses override.
 */
package net.p4p.arms.core;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Base class for the MVP dialogs. The presenter is created and initialised once the view exists,
 * detached with the view, and the dialog is resized each time it starts.
 *
 * @param <P> Presenter subclass.
 */
public abstract class BaseDialogFragment<P extends BasePresenter<?>> extends DialogFragment {

    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected P presenter;

    protected abstract P createPresenter();

    /**
     * Keeps the dialog's own size unless a subclass sets another.
     */
    protected void resizeDialog() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built on every view creation. A null one skips both initialize and
        // detachView.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.initialize();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        resizeDialog();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }
}
