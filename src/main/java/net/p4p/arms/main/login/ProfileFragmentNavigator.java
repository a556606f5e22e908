/*
 * Builds child fragments for the profile container from Cicerone screens; each screen must be a
 * ProfileFragmentArgs that carries a login step.
 */
package net.p4p.arms.main.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ru.terrakok.cicerone.android.support.SupportAppNavigator;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

import net.p4p.arms.screen.args.ProfileFragmentArgs;

class ProfileFragmentNavigator extends SupportAppNavigator {

    final ProfileFragment profileFragment;

    ProfileFragmentNavigator(ProfileFragment profileFragment, FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        super(activity, fragmentManager, containerId);
        this.profileFragment = profileFragment;
    }

    @Override
    protected Fragment createFragment(SupportAppScreen command) {
        LoginStep screen = ((ProfileFragmentArgs)command).getProfileState();
        // Attaches this navigator to the step's shared fragment and sets the parent's toolbar for
        // that step before returning the fragment.
        screen.getFragment().setNavigator(this);
        profileFragment.updateToolbar(screen);
        return screen.getFragment();
    }

}
