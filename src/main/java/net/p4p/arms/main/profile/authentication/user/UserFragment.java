/*
 * Shows the signed-in user's first and last name and photo as UserPresenter's callbacks deliver
 * them, and passes logout on to the presenter. It runs inside the profile screen: getFragment
 * returns that parent, and the navigator is supplied from there rather than created here.
 */
package net.p4p.arms.main.profile.authentication.user;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.core.CiceroneBaseFragment;
import net.p4p.seven.R;

import ru.terrakok.cicerone.Navigator;

/**
 * The signed-in user's step of the profile: name and photo, and the logout.
 */
public class UserFragment extends CiceroneBaseFragment<UserPresenter> implements UserView {

    @Override
    protected UserPresenter createPresenter() {
        return new UserPresenter(this);
    }

    /**
     * The profile screen sets its navigator on this step before showing it.
     */
    @Override
    public Navigator createNavigator() {
        return null;
    }

    /**
     * The profile screen, whose router the presenter navigates with.
     */
    @Override
    public CiceroneBaseFragment getFragment() {
        // The cast requires the parent fragment to be a CiceroneBaseFragment.
        return (CiceroneBaseFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user, container, false);
    }

    /**
     * Uses getView without a check, so it may only be called while the view exists, between
     * onCreateView and onDestroyView.
     */
    @Override
    public void showProfile(AdCacheValue profile) {
        ((TextView) getView().findViewById(R.id.userFirstName)).setText(profile.getFirstName());
        ((TextView) getView().findViewById(R.id.userLastName)).setText(profile.getLastName());
    }

    /**
     * Replaces the image each time the photo stream emits a new Uri; like showProfile, it needs
     * the view to exist.
     */
    @Override
    public void showPhoto(Uri photo) {
        ((ImageView) getView().findViewById(R.id.userImage)).setImageURI(photo);
    }

    public void logout() {
        presenter.logout();
    }
}
