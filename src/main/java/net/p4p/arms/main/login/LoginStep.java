/*
 * Lists the screens the profile area can show, each bound to one fragment.
 */
package net.p4p.arms.main.login;

import net.p4p.arms.core.CiceroneBaseFragment;
import net.p4p.arms.main.profile.authentication.signup.RegistrationFragment;
import net.p4p.arms.main.profile.authentication.singin.AuthenticationFragment;
import net.p4p.arms.main.profile.authentication.user.UserFragment;

/**
 * Login fragment states
 */
public enum LoginStep {

    /**
     * Profile user screen
     */
    USER(new UserFragment()),

    /**
     * Profile authentication screen
     */
    SIGN_IN(new AuthenticationFragment()),

    /**
     * Profile sign up screen
     */
    SIGN_UP(new RegistrationFragment());

    /**
     * Enum constants are created once, on first use of the enum, so a step always returns the same
     * fragment instance each time the navigator opens it.
     */
    private CiceroneBaseFragment fragment;

    LoginStep(CiceroneBaseFragment fragment) {
        this.fragment = fragment;
    }

    public CiceroneBaseFragment getFragment() {
        return fragment;
    }

}
