package net.p4p.arms.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.p4p.arms.screen.args.NavigationItemArgs;

import ru.terrakok.cicerone.android.support.SupportAppNavigator;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Shows the fragment of a NavigationItemArgs, named in its "navigation_item" argument so that
 * MainPresenter.restoreNavigationItem can read the section back.
 */
class MainNavigator extends SupportAppNavigator {

    MainNavigator(FragmentActivity activity, int containerId) {
        super(activity, containerId);
    }

    @Override
    protected Fragment createFragment(SupportAppScreen screen) {
        NavigationItem item = ((NavigationItemArgs) screen).getNavigationItem();
        Fragment fragment = item.getFragment();
        if (fragment != null) {
            if (fragment.getArguments() == null) {
                fragment.setArguments(new Bundle());
            }
            fragment.getArguments().putString("navigation_item", item.name());
        }
        return fragment;
    }
}
