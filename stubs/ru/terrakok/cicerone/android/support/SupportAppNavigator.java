/*
 * Stand-in for the Cicerone navigation library (not served): shows each screen's fragment in one
 * container. Forward keeps the current screen on the back stack. Replace, with screens on the back
 * stack, pops the current one and puts the new one in its place on the stack; with none, it only
 * replaces the screen. Back pops the stack or, when it is empty, finishes the activity. A screen
 * without a fragment is not shown.
 */
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this(activity, activity.getSupportFragmentManager(), containerId);
    }

    public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        fragmentManager.executePendingTransactions();
        for (Command command : commands) {
            if (command instanceof Forward) {
                show(((Forward) command).getScreen(), true);
            } else if (command instanceof Replace) {
                show(((Replace) command).getScreen(), false);
            } else if (command instanceof Back) {
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStackImmediate();
                } else {
                    activity.finish();
                }
            }
        }
    }

    private void show(Screen screen, boolean forward) {
        SupportAppScreen appScreen = (SupportAppScreen) screen;
        Fragment fragment = createFragment(appScreen);
        // A screen without a fragment is skipped silently; Cicerone's navigator throws for a
        // screen it cannot create, and starts an activity for a screen that gives an intent.
        if (fragment == null) {
            return;
        }
        boolean stacked = fragmentManager.getBackStackEntryCount() > 0;
        if (!forward && stacked) {
            fragmentManager.popBackStack();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .replace(containerId, fragment);
        // Cicerone's Forward always adds to the back stack; here a first screen in an empty
        // container is not added.
        if (forward ? fragmentManager.findFragmentById(containerId) != null : stacked) {
            transaction.addToBackStack(appScreen.getScreenKey());
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    protected Fragment createFragment(SupportAppScreen screen) {
        return screen.getFragment();
    }
}
