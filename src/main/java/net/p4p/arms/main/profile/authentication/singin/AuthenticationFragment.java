/*
 * Wires the two sign-in buttons to the enclosing ProfileFragment's presenter, so sign-in and its
 * results are handled by that screen, not here. The parent is cast to ProfileFragment, so this
 * step must be shown as its child.
 */
package net.p4p.arms.main.profile.authentication.singin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.core.CiceroneBaseFragment;
import net.p4p.arms.main.login.ProfileFragment;
import net.p4p.seven.R;

import ru.terrakok.cicerone.Navigator;

/**
 * The sign-in step of the profile: Facebook and Google, each signed in by the profile's presenter.
 */
public class AuthenticationFragment extends CiceroneBaseFragment<BasePresenter<?>> {

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    /**
     * The profile screen sets its navigator on this step before showing it.
     */
    @Override
    public Navigator createNavigator() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authentication, container, false);
        // The parent is cast once, when the view is built. The presenter is fetched on each click,
        // so the click always uses the parent's current presenter.
        ProfileFragment profile = (ProfileFragment) getParentFragment();
        view.findViewById(R.id.authenticationButtonFacebook).setOnClickListener(v -> profile.getPresenter().startFacebookLogin());
        view.findViewById(R.id.authenticationButtonGoogle).setOnClickListener(v -> profile.getPresenter().startGoogleSignIn());
        return view;
    }
}
