package net.p4p.arms.screen.args;

import n.a.a.a.a.b_2;

import net.p4p.arms.main.login.LoginStep;

/**
 * Holder that passes a LoginStep as screen arguments; null is not checked.
 */
public final class ProfileFragmentArgs extends b_2 {
    private final LoginStep profileState;

    public final LoginStep getProfileState() {
        return this.profileState;
    }

    public ProfileFragmentArgs(LoginStep profileState) {
        super();
        this.profileState = profileState;
    }
}
