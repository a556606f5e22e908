package net.p4p.arms.main.profile.authentication.singin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.core.CiceroneBaseFragment;
import net.p4p.seven.R;

import ru.terrakok.cicerone.Navigator;

/**
 * The sign-in step of the profile.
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
        return inflater.inflate(R.layout.fragment_authentication, container, false);
    }
}
