/*
 * A subscriber that UserPresenter passes to the user repository's image stream. Each photo Uri it
 * receives goes straight to the presenter's view.
 */
package net.p4p.arms.main.profile.authentication.user;

import android.net.Uri;

import net.p4p.arms.service.rx.ResultSubscriber;

/**
 * Shows each profile photo that the user's store publishes.
 */
final class PhotoLoadCallback extends ResultSubscriber<Uri> {

    private final UserPresenter presenter;

    PhotoLoadCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Uri photo) {
        presenter.view.showPhoto(photo);
    }
}
