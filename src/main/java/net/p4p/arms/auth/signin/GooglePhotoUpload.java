/*
 * Receives the fetched Google photo uri and uploads it under its last path segment.
 * GooglePhotoSubscriber then names the image on the profile held here.
 */
package net.p4p.arms.auth.signin;

import android.net.Uri;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.base.widgets.dialogs.ErrorType;
import net.p4p.arms.service.rx.UiSubscriber;

class GooglePhotoUpload extends UiSubscriber<Uri> {
    final GoogleSignInHelper helper;
    final AdCacheValue profile;

    GooglePhotoUpload(GoogleSignInHelper googleSignInHelper, BaseActivity baseActivity, ErrorType errorType, AdCacheValue profile) {
        super(baseActivity, errorType);
        this.helper = googleSignInHelper;
        this.profile = profile;
    }

    @Override
    public void onNext(Uri uri) {
        helper.context.getApp().getUserRepository().uploadImage(uri.getLastPathSegment(), uri, new GooglePhotoSubscriber(this, uri));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Base UI error handling runs first, then the shared Google client is released, because
        // the sign-in cannot finish its photo step.
        helper.kill();
    }
}
