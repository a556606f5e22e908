/*
 * Shows dialog_confirm and schedules its own dismissal on the main thread one second after each
 * show.
 */
package net.p4p.arms.base.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.p4p.seven.R;

/**
 * A short confirmation that closes itself after a second.
 */
public class ConfirmAnimationDialog extends Dialog {

    public ConfirmAnimationDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
    }

    @Override
    public void show() {
        super.show();
        // Runs 1000 ms later on the main looper; if the dialog was already closed by then, the
        // isShowing check skips the dismiss.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (isShowing()) dismiss();
        }, 1000);
    }
}
