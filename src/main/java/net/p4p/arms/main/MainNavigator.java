/*
 * Extends Cicerone's support navigator only to build fragments. Setting screens and heart-rate
 * screens map to the Settings section. Every other screen must be a NavigationItemArgs whose item
 * supplies the fragment. Each fragment is tagged with its section's name before it is returned.
 */
package net.p4p.arms.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.p4p.arms.main.settings.edit.body.BodyDataFragment;
import net.p4p.arms.main.settings.edit.heartrate.HeartRateFragment;
import net.p4p.arms.main.settings.edit.language.LanguageFragment;
import net.p4p.arms.main.settings.model.SettingType;
import net.p4p.arms.screen.args.HeartRateFragmentArgs;
import net.p4p.arms.screen.args.NavigationItemArgs;
import net.p4p.arms.screen.args.SettingTypeArgs;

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
        NavigationItem item;
        Fragment fragment;
        if (screen instanceof SettingTypeArgs) {
            // A setting's screen counts as the Settings section.
            item = NavigationItem.SETTINGS;
            fragment = createSettingFragment(((SettingTypeArgs) screen).getSettingType());
        } else if (screen instanceof HeartRateFragmentArgs) {
            item = NavigationItem.SETTINGS;
            fragment = HeartRateFragment.newInstance(((HeartRateFragmentArgs) screen).getHeartRateState());
        } else {
            // Any other screen type fails this cast with ClassCastException.
            item = ((NavigationItemArgs) screen).getNavigationItem();
            fragment = item.getFragment();
        }
        if (fragment != null) {
            // Existing arguments are kept, and a bundle is added only when there is none.
            if (fragment.getArguments() == null) {
                fragment.setArguments(new Bundle());
            }
            // Stores the enum's name, so valueOf finds the same constant again.
            fragment.getArguments().putString("navigation_item", item.name());
        }
        // A null fragment is returned as is, without the section tag.
        return fragment;
    }

    private static Fragment createSettingFragment(SettingType type) {
        switch (type) {
            case LANGUAGE:
                return new LanguageFragment();
            case BODY_DATA:
                return new BodyDataFragment();
            case HEART_RATE:
                return new HeartRateFragment();
            default:
                // Setting types other than these three give no fragment. A null type throws
                // NullPointerException at the switch.
                return null;
        }
    }
}
