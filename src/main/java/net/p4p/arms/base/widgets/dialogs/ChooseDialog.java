/*
 * Shows dialog_choose without a window title: a title and content text, two button labels, a
 * cancel button that always dismisses, and a confirm button that runs only the caller's listener.
 */
package net.p4p.arms.base.widgets.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import net.p4p.seven.R;

/**
 * A question with yes and no. No closes it; the caller gives what yes does.
 */
public class ChooseDialog extends Dialog {

    public ChooseDialog(Context context) {
        super(context);
        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose);
        // Only cancel is wired here; the confirm button does nothing until
        // setOnConfirmClickListener is called.
        findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
    }

    /**
     * The window title is turned off, so the title goes to the layout's own TextView instead.
     */
    @Override
    public void setTitle(int titleId) {
        ((TextView) findViewById(R.id.dialogTitle)).setText(titleId);
    }

    public void setContent(int contentId) {
        ((TextView) findViewById(R.id.dialogContent)).setText(contentId);
    }

    /**
     * Both arguments are string resource ids; the cancel button keeps its dismiss behavior
     * whatever its label.
     */
    public void setButtons(int confirmId, int cancelId) {
        ((Button) findViewById(R.id.okButton)).setText(confirmId);
        ((Button) findViewById(R.id.cancelButton)).setText(cancelId);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // The dialog stays open after confirm unless the listener dismisses it.
        findViewById(R.id.okButton).setOnClickListener(listener);
    }
}
