/*
 * Shows the dialog_alert layout with a settable message text and one button.
 */
package net.p4p.arms.base.widgets.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import net.p4p.arms.core.BaseActivity;
import net.p4p.seven.R;

/**
 * A message with one button, whose listener the caller gives.
 */
public class AlertDialog extends Dialog {

    public AlertDialog(BaseActivity<?> context) {
        super(context);
        setContentView(R.layout.dialog_alert);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.alertDialogContent)).setText(message);
    }

    /**
     * Replaces any earlier listener; the dialog does not close on the click unless the listener
     * dismisses it.
     */
    public void setOnButtonClickListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_button).setOnClickListener(listener);
    }
}
