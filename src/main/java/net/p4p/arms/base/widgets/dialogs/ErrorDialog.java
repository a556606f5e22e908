/*
 * Builds a titleless dialog from dialog_error whose text is the ErrorType's message string. The
 * single button closes the dialog and then reports to the listener, which can be set or replaced
 * any time before the click. The three setters adjust the header, the outer margin and the window
 * gravity after construction.
 */
package net.p4p.arms.base.widgets.dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import net.p4p.arms.core.BaseActivity;
import net.p4p.seven.R;

/**
 * Shows the message of an error type. Its button closes it and tells the listener, if any, that
 * the error was confirmed. A value of -1 leaves the header, margin or gravity as the layout has
 * it.
 */
public class ErrorDialog extends Dialog {

    /**
     * Hears the user's answer; each caller takes the answer it offers.
     */
    public interface ErrorDialogListener {
        /**
         * Both callbacks are empty by default, so an implementation overrides only the one it
         * needs; this dialog's own button only ever calls onConfirmed.
         */
        default void onRetry() {
        }

        default void onConfirmed() {
        }
    }

    /**
     * May stay null; the button checks it before calling, so a click without a listener only
     * closes the dialog.
     */
    private ErrorDialogListener listener;

    public ErrorDialog(BaseActivity<?> context, ErrorType errorType) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error);
        ((TextView) findViewById(R.id.errorDialogCustomText)).setText(errorType.getMessageResId());
        findViewById(R.id.errorDialogButton).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onConfirmed();
            }
        });
    }

    public void setListener(ErrorDialogListener listener) {
        this.listener = listener;
    }

    public void setHeaderVisibility(int visibility) {
        if (visibility != -1) {
            findViewById(R.id.errorDialogHeader).setVisibility(visibility);
        }
    }

    public void setDialogMargin(int margin) {
        if (margin != -1) {
            View content = findViewById(R.id.dialogContainer);
            // Assumes the parent of dialogContainer gives it MarginLayoutParams, or the cast
            // fails. The margin is in pixels on all four sides: 24 sets 24px on each.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
            params.setMargins(margin, margin, margin, margin);
            // Setting the params again makes the view lay out with the new margins.
            content.setLayoutParams(params);
        }
    }

    public void setDialogGravity(int gravity) {
        if (gravity != -1) {
            // Moves the whole window, so Gravity.BOTTOM places the dialog at the bottom of the
            // screen.
            getWindow().setGravity(gravity);
        }
    }
}
