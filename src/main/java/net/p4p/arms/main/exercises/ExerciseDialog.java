/*
 * A one-button offer of the full version. The button closes the dialog, then starts a purchase of
 * the first unlock product through the activity's service manager; the listener gets the
 * purchase's success, or false on error. Cancelling the dialog also reports false, so the listener
 * always ends with one answer.
 */
package net.p4p.arms.main.exercises;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import net.p4p.arms.base.widgets.dialogs.ErrorType;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.service.rx.UiSubscriber;
import net.p4p.arms.support.AdConfig;
import net.p4p.arms.support.PurchaseResult;
import net.p4p.seven.R;

/**
 * Offers the full version. Its button buys the unlock product through the activity's billing; the
 * listener hears whether the purchase went through, and hears false when the dialog is cancelled.
 */
public class ExerciseDialog extends Dialog {

    public interface ConfirmListener {
        /**
         * checked is true only when the purchase result reports success.
         */
        void onDialogResult(Dialog dialog, boolean checked);
    }

    public ExerciseDialog(Context context, ConfirmListener listener) {
        super(context);
        setContentView(R.layout.dialog_alert);
        ((TextView) findViewById(R.id.alertDialogContent)).setText(R.string.full_version_message);
        Button buyButton = findViewById(R.id.dialog_button);
        buyButton.setText(R.string.full_version_buy);
        // Only cancel triggers this; the dismiss in the buy handler does not, so buying never
        // reports an extra false.
        setOnCancelListener(dialog -> listener.onDialogResult(this, false));
        // The context must be a BaseActivity, because the purchase needs its service manager.
        BaseActivity<?> activity = (BaseActivity<?>) context;
        buyButton.setOnClickListener(view -> {
            dismiss();
            // Only the first unlock product id is offered; the false second argument is passed
            // through as it stands.
            activity.getServiceManager().purchase(AdConfig.UNLOCK_PRODUCT_IDS[0], false)
                    .subscribe(new UiSubscriber<PurchaseResult>(activity, ErrorType.UNKNOWN) {
                        @Override
                        public void onNext(PurchaseResult result) {
                            listener.onDialogResult(ExerciseDialog.this, result.isSuccess());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber handles the error first, and then the listener
                            // still gets false.
                            super.onError(e);
                            listener.onDialogResult(ExerciseDialog.this, false);
                        }
                    });
        });
    }
}
