/*
 * A subscriber that UserPresenter passes to the user repository. Each AdCacheValue it receives
 * goes to the presenter's view, and the presenter adds it to its disposables alongside the photo
 * callback.
 */
package net.p4p.arms.main.profile.authentication.user;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.service.rx.ResultSubscriber;

/**
 * Shows each profile that the user's store publishes.
 */
final class ProfileLoadCallback extends ResultSubscriber<AdCacheValue> {

    private final UserPresenter presenter;

    ProfileLoadCallback(UserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AdCacheValue profile) {
        presenter.view.showProfile(profile);
    }
}
