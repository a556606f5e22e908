/*
 * Receives the locally fetched Facebook photo uri and uploads it under its last path segment.
 * FacebookPhotoSubscriber completes the upload and records that name on the profile held here.
 */
package net.p4p.arms.auth.signin;

import android.net.Uri;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.base.widgets.dialogs.ErrorType;
import net.p4p.arms.service.rx.UiSubscriber;

class FacebookPhotoUpload extends UiSubscriber<Uri> {
    final FacebookSignInHelper helper;
    final AdCacheValue profile;

    FacebookPhotoUpload(FacebookSignInHelper facebookSignInHelper, BaseActivity baseActivity, ErrorType errorType, AdCacheValue profile) {
        super(baseActivity, errorType);
        this.helper = facebookSignInHelper;
        this.profile = profile;
    }

    @Override
    public void onNext(Uri uri) {
        helper.context.getApp().getUserRepository().uploadImage(uri.getLastPathSegment(), uri, new FacebookPhotoSubscriber(this, uri));
    }

    @Override
    public void onError(Throwable e) {
        // After the base class handles the fetch error, a Facebook logout ends the sign-in,
        // because no photo step will follow.
        super.onError(e);
        FacebookSignInHelper.kill();
    }
}
