package net.p4p.arms.main.agreement;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import net.p4p.arms.ViewIds;

/**
 * Back first steps through the WebView history and dismisses only when there is nothing to go back
 * to and the loaded page has not made the dialog non-cancelable.
 */
public final class AgreementFullDialog extends Dialog {
    final AgreementDialog agreementDialog;

    AgreementFullDialog(AgreementDialog agreementDialog, Context context, int themeResId) {
        super(context, themeResId);
        this.agreementDialog = agreementDialog;
    }

    @Override
    public void onBackPressed() {
        WebView webView;
        if ((webView = this.findViewById(ViewIds.agreementWebView)) != null && webView.canGoBack()) {
            webView = this.findViewById(ViewIds.agreementWebView);
            webView.goBack();
        } else if (this.agreementDialog.isCancelable()) {
            this.agreementDialog.dismiss();
        }

    }
}
