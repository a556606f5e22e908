/*
 * Takes the cached account value from a ResultSubscriber and hands it, both times to the same
 * presenter, to the drawer header and to the profile photo.
 */
package net.p4p.arms.main;

import net.p4p.arms.service.rx.ResultSubscriber;

import net.p4p.arms.common.auth.model.user.AdCacheValue;

/**
 * Shows the signed-in user's profile and photo in the drawer, or the signed-out header when there
 * is none.
 */
class NavigationObserver extends ResultSubscriber<AdCacheValue> {

    final MainPresenter presenter;

    NavigationObserver(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(AdCacheValue value) {
        presenter.view.showAccount(value);
        presenter.showProfileImage(value);
    }

    @Override
    public void onFailure(Throwable throwable) {
        // A failure shows the signed-out header: both calls get null, so the account that was
        // shown before does not stay on screen.
        presenter.view.showAccount(null);
        presenter.showProfileImage(null);
    }
}
