package net.p4p.arms.main.login;

import net.p4p.arms.service.rx.ResultSubscriber;

import net.p4p.arms.common.auth.model.user.AdCacheValue;

/**
 * Session check callback responsible for managing the transition of the profile fragment screen instance
 */
class SessionCheckCallback extends ResultSubscriber<AdCacheValue> {

    final LoginPresenter presenter;

    SessionCheckCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Navigate to the profile fragment user screen when a session exists
     * @param adCacheValue Current user session bundle object
     */
    @Override
    public void onSuccess(AdCacheValue adCacheValue) {
        // Any cached session value leads to USER; its content is not read.
        presenter.navigateTo(LoginStep.USER);
    }

    /**
     * Navigate to the profile fragment authentication screen when the session check fails
     * @param throwable Session check error
     */
    @Override
    public void onFailure(Throwable throwable) {
        // Every error, whatever its kind, leads to SIGN_IN.
        presenter.navigateTo(LoginStep.SIGN_IN);
    }

}
