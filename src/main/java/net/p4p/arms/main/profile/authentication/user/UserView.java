/*
 * Adds to LoginView the two calls the user step needs: one for the profile's names and one for the
 * photo Uri.
 */
package net.p4p.arms.main.profile.authentication.user;

import android.net.Uri;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.main.login.LoginView;

/**
 * Calls UserPresenter makes on the signed-in user's step.
 */
public interface UserView extends LoginView {
    void showProfile(AdCacheValue profile);

    void showPhoto(Uri photo);
}
