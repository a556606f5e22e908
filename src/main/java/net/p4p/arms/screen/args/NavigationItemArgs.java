package net.p4p.arms.screen.args;

import n.a.a.a.a.b_2;

import net.p4p.arms.main.NavigationItem;

/**
 * Holder that passes a NavigationItem as screen arguments; null is not checked.
 */
public final class NavigationItemArgs extends b_2 {
    private final NavigationItem navigationItem;

    public final NavigationItem getNavigationItem() {
        return this.navigationItem;
    }

    public NavigationItemArgs(NavigationItem navigationItem) {
        super();
        this.navigationItem = navigationItem;
    }
}
