/*
 * Cicerone screen that carries a LoginStep under the name profileState, set once and read through
 * getProfileState.
 */
package net.p4p.arms.screen.args;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

import net.p4p.arms.main.login.LoginStep;

public final class ProfileFragmentArgs extends SupportAppScreen {
    private final LoginStep profileState;

    public final LoginStep getProfileState() {
        return this.profileState;
    }

    public ProfileFragmentArgs(LoginStep profileState) {
        super();
        this.profileState = profileState;
    }
}
