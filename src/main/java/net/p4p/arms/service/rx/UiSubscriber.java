/*
 * Observer that shows the activity's loading indicator when it is built and hides it on completion
 * or error. On error it shows an ErrorDialog of the given ErrorType, unless the type is
 * NO_PLAY_SERVICES and PlayServicesUtils reports that Play services are not required.
 */
package net.p4p.arms.service.rx;

import android.util.Log;

import net.p4p.arms.base.widgets.dialogs.ErrorDialog;
import net.p4p.arms.base.widgets.dialogs.ErrorType;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.arms.core.BaseActivity;

import io.reactivex.observers.DisposableObserver;

public abstract class UiSubscriber<T> extends DisposableObserver<T> {
    /**
     * These stay -1 within this class and reach the dialog unchanged.
     */
    private int dialogGravity = -1;
    private int headerVisibility = -1;
    private int dialogMargin = -1;
    private BaseActivity context;
    private ErrorType errorType;
    private ErrorDialog.ErrorDialogListener dialogListener;

    public UiSubscriber(BaseActivity context, ErrorType errorType) {
        this.context = context;
        this.errorType = errorType;
        // Loading starts in the constructor, not on subscribe, and only onComplete or onError hide
        // it; onNext is left to subclasses.
        this.context.showLoading();
        Log.d("subscriber", "SubscriberWithUI: " + context.getClass().getSimpleName());
    }

    public UiSubscriber(BaseActivity context, ErrorType errorType, ErrorDialog.ErrorDialogListener dialogListener) {
        this(context, errorType);
        this.dialogListener = dialogListener;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    @Override
    public void onComplete() {
        context.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        context.hideLoading();
        e.printStackTrace();
        if (errorType == ErrorType.NO_PLAY_SERVICES && !PlayServicesUtils.isPlayServicesRequired())
            return;
        ErrorDialog dialog = new ErrorDialog(context, errorType);
        // The listener is null when the two-argument constructor was used.
        dialog.setListener(dialogListener);
        dialog.setHeaderVisibility(headerVisibility);
        dialog.setDialogMargin(dialogMargin);
        dialog.setDialogGravity(dialogGravity);

        dialog.show();
    }
}
