package net.p4p.arms.main.login;

import e.i.a.b.d_2;

import net.p4p.arms.providers.auth.session.cache.AdCacheValue;

/**
 * Session check callback responsible for managing the transition of the profile fragment screen instance
 */
class SessionCheckCallback extends d_2<AdCacheValue> {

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
    public void w(Throwable throwable) {
        // Every error, whatever its kind, leads to SIGN_IN.
        presenter.navigateTo(LoginStep.SIGN_IN);
    }

}
