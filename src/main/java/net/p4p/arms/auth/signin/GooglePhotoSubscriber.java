/*
 * Ends the Google photo step. A successful upload records the fetched file's last path segment as
 * the profile image name and saves the profile. Both success and failure release the shared Google
 * client through kill.
 */
package net.p4p.arms.auth.signin;

import net.p4p.arms.service.rx.ResultSubscriber;

import android.net.Uri;

class GooglePhotoSubscriber extends ResultSubscriber<Uri> {
    final GooglePhotoUpload upload;
    final Uri photoUri;

    GooglePhotoSubscriber(GooglePhotoUpload upload, Uri photoUri) {
        this.upload = upload;
        this.photoUri = photoUri;
    }

    @Override
    public void onFailure(Throwable e) {
        upload.helper.kill();
        super.onFailure(e);
    }

    @Override
    public void onSuccess(Uri uri) {
        upload.profile.setProfileImageName(photoUri.getLastPathSegment());
        upload.helper.context.getApp().getUserRepository().setValue(upload.profile);
        upload.helper.kill();
    }
}
