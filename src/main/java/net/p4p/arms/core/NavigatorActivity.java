/*
 * Attaches a Cicerone navigator only while the activity is resumed. onResumeFragments asks the
 * subclass for one and sets it on the holder, and onPause takes it off again.
 */
package net.p4p.arms.core;

import ru.terrakok.cicerone.Navigator;

/**
 * Cicerone helper
 */
public abstract class NavigatorActivity<P extends BasePresenter<? extends ViewContext>> extends BaseActivity<P> {
    private Navigator navigator;

    /**
     * Called on every resume, and the result goes straight to the navigator holder.
     */
    protected abstract Navigator createNavigator();

    @Override
    public void onPause() {
        super.onPause();
        // The holder keeps a navigator only between onResumeFragments and onPause.
        getNavigatorHolder().removeNavigator();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Builds a fresh navigator on every resume, replacing the field.
        navigator = createNavigator();
        getNavigatorHolder().setNavigator(navigator);
    }
}
