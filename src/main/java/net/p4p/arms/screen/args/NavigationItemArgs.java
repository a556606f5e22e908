/*
 * Cicerone screen holding one NavigationItem, set once in the constructor and read through
 * getNavigationItem.
 */
package net.p4p.arms.screen.args;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

import net.p4p.arms.main.NavigationItem;

public final class NavigationItemArgs extends SupportAppScreen {
    private final NavigationItem navigationItem;

    public final NavigationItem getNavigationItem() {
        return this.navigationItem;
    }

    public NavigationItemArgs(NavigationItem navigationItem) {
        super();
        this.navigationItem = navigationItem;
    }
}
