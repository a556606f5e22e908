/*
 * Declines the agreement: it records refusal, starts Crashlytics through Fabric with the
 * application context, then dismisses the dialog if its Dialog still exists.
 */
package net.p4p.arms.main.agreement;

import android.content.Context;
import android.view.View;

import net.p4p.arms.util.PlayServicesUtils;

final class DeclineClickListener implements View.OnClickListener {
    final AgreementDialog agreementDialog;

    DeclineClickListener(AgreementDialog agreementDialog) {
        this.agreementDialog = agreementDialog;
    }

    @Override
    public final void onClick(View it) {
        PlayServicesUtils.setAgreementAccepted(false);
        Context context = this.agreementDialog.getContext();
        // The application context is null when the fragment has no context.
        Context applicationContext = context != null ? context.getApplicationContext() : null;
        io.fabric.core.Fabric.with(applicationContext, new com.crashlytics.android.Crashlytics());
        if (this.agreementDialog.getDialog() != null) {
            this.agreementDialog.dismiss();
        }

    }
}
