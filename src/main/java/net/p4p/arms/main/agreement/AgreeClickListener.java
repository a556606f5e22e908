/*
 * Accepts the agreement: it records acceptance, then dismisses the dialog only if its Dialog still
 * exists, so a click after teardown skips dismiss.
 */
package net.p4p.arms.main.agreement;

import android.view.View;

import net.p4p.arms.util.PlayServicesUtils;

final class AgreeClickListener implements View.OnClickListener {
    final AgreementDialog agreementDialog;

    AgreeClickListener(AgreementDialog agreementDialog) {
        this.agreementDialog = agreementDialog;
    }

    @Override
    public final void onClick(View it) {
        PlayServicesUtils.setAgreementAccepted(true);
        if (this.agreementDialog.getDialog() != null) {
            this.agreementDialog.dismiss();
        }

    }
}
