/*
 * Full-screen dialog that shows a data-sharing agreement page in a WebView, with at most one
 * instance tracked in a static field. Companion.show creates and shows it only when online, when
 * the agreement is required and when none is tracked; dismiss clears the field so a later show can
 * create a new one. The presenter's initialize calls loadAgreement, which disables both buttons,
 * wires the listeners and the WebViewClient, and loads the URL. The client re-enables the buttons
 * once the page finishes. Views are read through findViewCached, whose cache is emptied in
 * onDestroyView.
 */
package net.p4p.arms.main.agreement;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import net.p4p.arms.ViewIds;
import net.p4p.arms.util.ConnectionUtils;
import net.p4p.arms.util.PlayServicesUtils;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.core.BaseDialogFragment;
import net.p4p.seven.R;

@SuppressLint({"ValidFragment","SetJavaScriptEnabled"})
public final class AgreementDialog extends BaseDialogFragment<AgreementPresenter> implements AgreementView {

    // Set by the companion before showing and cleared in dismiss; show checks it to avoid stacking
    // dialogs.
    private static AgreementDialog instance;

    public static final AgreementDialogCompanion Companion = new AgreementDialogCompanion();

    // Maps a view id to the view found under the current root.
    private HashMap viewCache;

    private static void setInstance(AgreementDialog i) {
        instance = i;
    }

    private static AgreementDialog getInstance() {
        return instance;
    }

    @Override
    public void loadAgreement(String url) {
        // Both buttons stay disabled until AgreementWebViewClient.onPageFinished enables them, so
        // no choice can be made while the page is loading.
        Button button = (Button)this.findViewCached(ViewIds.agreementPositiveButton);
        button.setEnabled(false);
        button = (Button)this.findViewCached(ViewIds.agreementNegativeButton);
        button.setEnabled(false);
        this.findViewCached(ViewIds.agreementPositiveButton).setOnClickListener(new AgreeClickListener(this));
        this.findViewCached(ViewIds.agreementNegativeButton).setOnClickListener(new DeclineClickListener(this));
        WebView webView = (WebView)this.findViewCached(ViewIds.agreementWebView);
        webView.setWebViewClient(new AgreementWebViewClient(this));
        webView = (WebView)this.findViewCached(ViewIds.agreementWebView);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled before loadUrl, so the page's scripts run on its first load.
        settings.setJavaScriptEnabled(true);
        ((WebView)this.findViewCached(ViewIds.agreementWebView)).loadUrl(url);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (instance != null) {
            instance = null;
        }

    }

    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter(this);
    }

    public void clearViewCache() {
        HashMap cache;
        if ((cache = this.viewCache) != null) {
            cache.clear();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            // Fails fast when the dialog is created with no attached activity.
            throw new NullPointerException();
        }

        // Uses AgreementFullDialog, whose back handling steps through the page history first.
        return new AgreementFullDialog(this, activity, this.getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_agreement, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops views from the destroyed root, so the next lookup searches the new
        // one.
        this.clearViewCache();
    }

    // The first lookup of an id searches the root view and stores the result. It returns null
    // before the view exists or after it is gone; a stored null reads as a miss, so the search
    // runs again on the next call.
    public View findViewCached(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        view = (View)this.viewCache.get(resId);
        if (view == null) {
            View rootView;
            if ((rootView = this.getView()) == null) {
                return null;
            }

            view = rootView.findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }

    public static final class AgreementDialogCompanion {
        private AgreementDialogCompanion() {
        }

        public final void setInstance(AgreementDialog agreementDialog) {
            AgreementDialog.setInstance(agreementDialog);
        }

        public final void show(BaseActivity<?> context) {
            // Each condition must hold, and the current() check below keeps a second dialog from
            // opening while one is tracked.
            if (ConnectionUtils.isNetworkConnected() && PlayServicesUtils.isAgreementRequired()) {
                if (this.current() == null) {
                    AgreementDialog agreementDialog = new AgreementDialog();
                    this.setInstance(agreementDialog);
                    AgreementDialog dialog = this.current();
                    if (dialog == null) {
                        throw new NullPointerException();
                    }

                    dialog.show(context.getSupportFragmentManager(), "");
                }
            }

        }

        public final AgreementDialog current() {
            return AgreementDialog.getInstance();
        }
    }
}
