/*
 * Waits on the user repository, then hands the stored Facebook JSON to uploadProfile and ignores
 * the emitted value. On failure it still calls uploadProfile when the app reports a signed-in
 * user, because uploadProfile can start a new profile.
 */
package net.p4p.arms.auth.signin;

import net.p4p.arms.service.rx.ResultSubscriber;

import org.json.JSONObject;

import net.p4p.arms.common.auth.model.user.AdCacheValue;

class FacebookProfileSubscriber extends ResultSubscriber<AdCacheValue> {
    final JSONObject profileJson;
    final FacebookSignInHelper helper;

    FacebookProfileSubscriber(FacebookSignInHelper facebookSignInHelper, JSONObject json) {
        this.helper = facebookSignInHelper;
        this.profileJson = json;
    }

    @Override
    public void onSuccess(AdCacheValue value) {
        helper.uploadProfile(profileJson);
        dispose();
    }

    @Override
    public void onFailure(Throwable e) {
        if (helper.context.getApp().isSignedIn()) {
            helper.uploadProfile(profileJson);
        }
        super.onFailure(e);
    }
}
