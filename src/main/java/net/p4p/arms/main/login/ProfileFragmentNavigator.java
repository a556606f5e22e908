package net.p4p.arms.main.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import n.a.a.a.a.a_2;
import n.a.a.a.a.b_2;

import net.p4p.arms.screen.args.ProfileFragmentArgs;

class ProfileFragmentNavigator extends a_2 {

    final ProfileFragment profileFragment;

    ProfileFragmentNavigator(ProfileFragment profileFragment, FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        super(activity, fragmentManager, containerId);
        this.profileFragment = profileFragment;
    }

    @Override
    protected Fragment b(b_2 command) {
        // Only ProfileFragmentArgs commands are expected; any other command fails this cast.
        LoginStep screen = ((ProfileFragmentArgs)command).getProfileState();
        // The step's fragment gets this navigator and the toolbar is set for it before the
        // fragment is returned.
        screen.getFragment().setNavigator(this);
        profileFragment.updateToolbar(screen);
        return screen.getFragment();
    }

}
