/*
 * Gives each fragment its own Cicerone navigation stack on top of BaseMvpFragment. The router and
 * navigator holder both come from that one lazily created Cicerone. onResume attaches a navigator
 * and onPause removes it, so router commands reach a navigator only while the fragment is resumed.
 * setNavigator swaps in a navigator and remembers it for later resumes.
 */
package net.p4p.arms.core;

import java.util.HashMap;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class CiceroneBaseFragment<P extends BasePresenter<? extends ViewContext>> extends BaseMvpFragment<P> {
    /**
     * Every fragment instance lazily gets a distinct Cicerone from CiceroneFactory, so fragments
     * never share routers.
     */
    private final Lazy cicerone$delegate = LazyKt.lazy(CiceroneFactory.INSTANCE);

    public final Cicerone<Router> getCicerone() {
        Lazy delegate = this.cicerone$delegate;
        KProperty kProperty = fragmentProperties[0];
        return (Cicerone) delegate.getValue();
    }

    public final Router getFragmentRouter() {
        Lazy delegate = this.fragmentRouter$delegate;
        KProperty kProperty = fragmentProperties[1];
        return (Router) delegate.getValue();
    }

    private final NavigatorHolder getFragmentNavigatorHolder() {
        Lazy delegate = this.fragmentNavigatorHolder$delegate;
        KProperty kProperty = fragmentProperties[2];
        return (NavigatorHolder) delegate.getValue();
    }

    /**
     * Holds the last navigator given to setNavigator; while it is null, onResume asks
     * createNavigator for a new navigator on every resume.
     */
    private Navigator currentNavigator;

    public abstract Navigator createNavigator();

    /**
     * Removing first replaces any attached navigator, and the new one is attached at once even
     * while paused, until the next onPause removes it.
     */
    public final void setNavigator(Navigator navigator) {
        currentNavigator = navigator;
        getFragmentNavigatorHolder().removeNavigator();
        getFragmentNavigatorHolder().setNavigator(navigator);
    }

    /**
     * Hides BaseMvpFragment's viewCache; the override below clears only this map.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * super.onDestroyView already calls the overriding clearViewCache, so the second call finds
     * the map empty and changes nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        getFragmentNavigatorHolder().removeNavigator();
    }

    @Override
    public void onResume() {
        super.onResume();
        getFragmentNavigatorHolder().setNavigator(currentNavigator != null ? currentNavigator : createNavigator());
    }

    static {
        // Order cicerone, fragmentRouter, navigator holder matches the indexes 0, 1 and 2 used by
        // the getters above; this array hides the parent's.
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CiceroneBaseFragment.class), "cicerone", "getCicerone()Lru/terrakok/cicerone/Cicerone;");
        Reflection.property1(propertyReference1Impl);
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CiceroneBaseFragment.class), "fragmentRouter", "getFragmentRouter()Lru/terrakok/cicerone/Router;");
        Reflection.property1(propertyReference1Impl2);
        PropertyReference1Impl propertyReference1Impl3 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CiceroneBaseFragment.class), "fragmentNavigationHolder", "getFragmentNavigationHolder()Lru/terrakok/cicerone/NavigatorHolder;");
        Reflection.property1(propertyReference1Impl3);
        fragmentProperties = new KProperty[]{propertyReference1Impl, propertyReference1Impl2, propertyReference1Impl3};
    }

    /**
     * The router provider reads getCicerone, so the first router access also creates the Cicerone
     * if needed.
     */
    private final Lazy fragmentRouter$delegate = LazyKt.lazy(new FragmentRouterProvider(this));

    private final Lazy fragmentNavigatorHolder$delegate = LazyKt.lazy(new FragmentNavigatorHolderProvider(this));

    static final KProperty[] fragmentProperties;
}
