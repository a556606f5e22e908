/*
 * Dismisses the given alert dialog when a view is clicked; the presenter's error dialog uses it
 * for its button.
 */
package net.p4p.arms.main.login;

import android.view.View;

import net.p4p.arms.base.widgets.dialogs.AlertDialog;

public final class DismissDialogClickListener implements View.OnClickListener {

    private final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        dialog.dismiss();
    }

}
