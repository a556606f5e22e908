/*
 * Waits on the user repository and then calls saveGoogleProfile with the stored account. On
 * failure it still does so if the app reports a signed-in user, because saveGoogleProfile builds a
 * profile from the account when none is cached.
 */
package net.p4p.arms.auth.signin;

import net.p4p.arms.service.rx.ResultSubscriber;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import net.p4p.arms.common.auth.model.user.AdCacheValue;

class GoogleProfileSubscriber extends ResultSubscriber<AdCacheValue> {
    final GoogleSignInAccount account;
    final GoogleSignInHelper helper;

    GoogleProfileSubscriber(GoogleSignInHelper googleSignInHelper, GoogleSignInAccount googleSignInAccount) {
        this.helper = googleSignInHelper;
        this.account = googleSignInAccount;
    }

    @Override
    public void onSuccess(AdCacheValue value) {
        helper.saveGoogleProfile(account);
        dispose();
    }

    @Override
    public void onFailure(Throwable e) {
        if (helper.context.getApp().isSignedIn()) {
            helper.saveGoogleProfile(account);
        }
        super.onFailure(e);
    }
}
