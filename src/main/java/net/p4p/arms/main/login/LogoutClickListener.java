/*
 * Logs the user out through the step's fragment on click; the step must be USER, because any other
 * step's fragment fails the UserFragment cast.
 */
package net.p4p.arms.main.login;

import android.view.View;

import net.p4p.arms.main.profile.authentication.user.UserFragment;

public final class LogoutClickListener implements View.OnClickListener {

    private final LoginStep step;

    public LogoutClickListener(LoginStep step) {
        this.step = step;
    }

    @Override public final void onClick(View view) {
        ((UserFragment)step.getFragment()).logout();
    }

}
