/*
 * Unlocks the agreement dialog once its page has finished loading.
 */
package net.p4p.arms.main.agreement;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.core.view.ViewCompat;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import net.p4p.arms.ViewIds;

public final class AgreementWebViewClient extends WebViewClient {
    final AgreementDialog agreementDialog;

    AgreementWebViewClient(AgreementDialog agreementDialog) {
        this.agreementDialog = agreementDialog;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Acts only while the dialog is showing. It enables both choices and hides the progress
        // bar, then makes the dialog non-cancelable.
        if (this.agreementDialog.getDialog() != null) {
            // Read again after the null check above; the explicit throw guards the second read.
            Dialog dialog = this.agreementDialog.getDialog();
            if (dialog == null) {
                throw new NullPointerException();
            }

            // Skips every change when the dialog is no longer showing, so a late page finish does
            // not touch a closing dialog.
            if (dialog.isShowing()) {
                Button button = (Button)this.agreementDialog.findViewCached(ViewIds.agreementPositiveButton);
                button.setEnabled(true);
                button = (Button)this.agreementDialog.findViewCached(ViewIds.agreementNegativeButton);
                button.setEnabled(true);
                if (webView != null) {
                    // Enables nested scrolling so the WebView can scroll inside a scrolling
                    // parent.
                    ViewCompat.setNestedScrollingEnabled(webView, true);
                }

                CircularProgressBar progressBar = (CircularProgressBar)this.agreementDialog.findViewCached(ViewIds.agreementCircularBar);
                progressBar.setVisibility(View.GONE);
                // From here on, back and outside touches no longer close it; AgreementFullDialog's
                // back only walks the page history, and leaving needs a button.
                this.agreementDialog.setCancelable(false);
            }
        }

    }
}
