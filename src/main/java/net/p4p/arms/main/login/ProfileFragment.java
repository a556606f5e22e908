package net.p4p.arms.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.terrakok.cicerone.Navigator;

import net.p4p.arms.core.CiceroneBaseFragment;
import net.p4p.arms.base.toolbar.BaseToolbar;
import net.p4p.seven.R;

/**
 * User profile fragment for authentication and UI management
 */
public class ProfileFragment extends CiceroneBaseFragment<LoginPresenter<LoginView>> implements LoginView {

    private BaseToolbar toolbar;

    /**
     * Constructs a new profile fragment instance used for managing user profile states and transitions
     * @param toolbar Toolbar for the profile fragment
     * @return Profile fragment instance for the input Toolbar
     */
    public static ProfileFragment newInstance(BaseToolbar toolbar) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.toolbar = toolbar;
        return fragment;
    }

    /**
     * Update the toolbar for the provided profile screen class
     * @param step Login screen for toolbar UI changes
     */
    void updateToolbar(LoginStep step) {

        // Only USER installs the toolbar as the action bar; SIGN_IN and SIGN_UP use the action bar
        // already set. Each case sets the action view's visibility, so the logout action is hidden
        // again after leaving USER.
        switch (step) {

            case USER:
                setToolbar(toolbar);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setTitle(R.string.title_fragment_profile);
                toolbar.getActiveActionView().setVisibility(View.VISIBLE);
                toolbar.setActionText(R.string.user_fragment_button_logout);
                // Logout acts on the USER fragment, so this listener is attached in this case
                // only.
                toolbar.setAction(new LogoutClickListener(step));
                break;

            case SIGN_IN:
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setTitle(R.string.authentication_fragment_title);
                toolbar.getActiveActionView().setVisibility(View.GONE);
                break;

            case SIGN_UP:
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                toolbar.setTitle(R.string.registration_fragment_title);
                toolbar.getActiveActionView().setVisibility(View.GONE);
                break;

        }

    }

    /**
     * Return the current CiceroneBaseFragment instance
     * @return CiceroneBaseFragment instance
     */
    @Override
    public CiceroneBaseFragment getFragment() {
        // The presenter takes its router from this fragment, so the router comes from here.
        return this;
    }

    /**
     * Create the login presenter of the fragment instance; the base initializes it once the view
     * exists and detaches it with the view
     * @return Login presenter for this fragment
     */
    @Override
    protected LoginPresenter<LoginView> createPresenter() {
        return new LoginPresenter<>(this);
    }

    /**
     * The presenter that signs the user in and out
     * @return Login presenter of the current view
     */
    public LoginPresenter<LoginView> getPresenter() {
        return presenter;
    }

    /**
     * Inflate the view layout for the current fragment instance
     * @param inflater Layout inflater object
     * @param container Parent view container
     * @param savedInstanceState Existing session instance state
     * @return Inflated view layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    /**
     * Hand the result of a provider's sign-in to the presenter
     * @param requestCode Sign in result request code
     * @param resultCode Result code for the sign in
     * @param data Sign in result intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.forwardActivityResult(requestCode, resultCode, data);
        presenter.handleGoogleSignInResult(requestCode, data);
    }

    /**
     * Create a custom fragment navigator for the current fragment instance
     * @return Instance of ProfileFragmentNavigator
     */
    @Override
    public Navigator createNavigator() {
        // Each step's fragment is placed in profileContainer of fragment_profile through this
        // fragment's child manager.
        return new ProfileFragmentNavigator(this, baseActivity, getChildFragmentManager(), R.id.profileContainer);
    }

}
