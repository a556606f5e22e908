/*
 * On initialize it reads the agreement URL from string resources and hands it to loadAgreement;
 * nothing happens when no view is attached, and it throws if there is no activity.
 */
package net.p4p.arms.main.agreement;

import android.app.Activity;

import net.p4p.arms.core.BasePresenter;
import net.p4p.seven.R;

public final class AgreementPresenter extends BasePresenter<AgreementView> {
    public AgreementPresenter(AgreementView view) {
        super(view);
    }

    @Override
    public void initialize() {
        AgreementView agreementView = this.view;
        if (agreementView != null) {
            Activity activity = this.context;
            if (activity == null) {
                throw new NullPointerException();
            }

            String url = activity.getString(R.string.url_data_sharing_agreement);
            agreementView.loadAgreement(url);
        }

    }
}
