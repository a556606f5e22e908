/*
 * Ends the Facebook photo step. On a successful upload it stores the last path segment of the uri
 * given at construction as the profile image name, saves the profile, logs out of Facebook and
 * disposes itself. Failures only reach the base handler.
 */
package net.p4p.arms.auth.signin;

import net.p4p.arms.service.rx.ResultSubscriber;

import android.net.Uri;

class FacebookPhotoSubscriber extends ResultSubscriber<Uri> {
    final FacebookPhotoUpload upload;
    final Uri photoUri;

    FacebookPhotoSubscriber(FacebookPhotoUpload facebookPhotoUpload, Uri uri) {
        this.upload = facebookPhotoUpload;
        this.photoUri = uri;
    }

    @Override
    public void onFailure(Throwable e) {
        super.onFailure(e);
    }

    @Override
    public void onSuccess(Uri uri) {
        upload.profile.setProfileImageName(photoUri.getLastPathSegment());
        upload.helper.context.getApp().getUserRepository().setValue(upload.profile);
        FacebookSignInHelper.kill();
        dispose();
    }
}
