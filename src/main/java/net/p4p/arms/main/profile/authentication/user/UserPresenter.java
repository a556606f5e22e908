/*
 * Builds on LoginPresenter, whose initDisposables hook starts two user repository streams here:
 * the profile goes to ProfileLoadCallback and the photo to PhotoLoadCallback, and both reach the
 * view through this presenter. logout signs out of the app's auth and then calls
 * FacebookSignInHelper.kill.
 */
package net.p4p.arms.main.profile.authentication.user;

import io.reactivex.disposables.CompositeDisposable;

import net.p4p.arms.auth.signin.FacebookSignInHelper;
import net.p4p.arms.main.login.LoginPresenter;

/**
 * Shows the signed-in user's name and photo and signs the user out. The profile screen's
 * presenter checks the session, so this one does not.
 */
public class UserPresenter extends LoginPresenter<UserView> {

    UserPresenter(UserView view) {
        super(view);
    }

    @Override
    protected void initDisposables(CompositeDisposable disposables) {
        ProfileLoadCallback profileCallback = new ProfileLoadCallback(this);
        PhotoLoadCallback photoCallback = new PhotoLoadCallback(this);
        // Both callbacks are added to the container, so disposing the CompositeDisposable disposes
        // both subscriptions.
        disposables.add(profileCallback);
        disposables.add(photoCallback);
        context.getApp().getUserRepository().subscribe(profileCallback);
        context.getApp().getUserRepository().observeImage(photoCallback);
    }

    /**
     * Signs out of the app and of Facebook; the session check then leads back to sign-in.
     */
    public void logout() {
        context.getApp().getAuthManager().getAuth().signOut();
        FacebookSignInHelper.kill();
    }
}
