package net.p4p.arms.core;

import java.util.HashMap;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;
import ru.terrakok.cicerone.Router;

public abstract class CiceroneBaseFragment<P extends BasePresenter<? extends ViewContext>> extends BaseMvpFragment<P> {
    private final h.f_2 cicerone$delegate = h.g_2.a(CiceroneFactory.INSTANCE);

    public final Cicerone<Router> getCicerone() {
        h.f_2 delegate = this.cicerone$delegate;
        // Reads entry 0 of this class's own fragmentProperties, not the base array.
        h.f.g_2 kProperty = fragmentProperties[0];
        return (Cicerone) delegate.getValue();
    }

    public final Router getFragmentRouter() {
        h.f_2 delegate = this.fragmentRouter$delegate;
        h.f.g_2 kProperty = fragmentProperties[1];
        return (Router) delegate.getValue();
    }

    private final NavigatorHolder getFragmentNavigatorHolder() {
        h.f_2 delegate = this.fragmentNavigatorHolder$delegate;
        h.f.g_2 kProperty = fragmentProperties[2];
        return (NavigatorHolder) delegate.getValue();
    }

    private Navigator currentNavigator;

    public abstract Navigator createNavigator();

    public final void setNavigator(Navigator navigator) {
        // Stored so onResume reattaches this navigator instead of creating one. The old navigator
        // is removed before the new one is set.
        currentNavigator = navigator;
        getFragmentNavigatorHolder().removeNavigator();
        getFragmentNavigatorHolder().setNavigator(navigator);
    }

    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView detaches the presenter first. Its clearViewCache call dispatches to
        // this override.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The holder keeps a navigator only while the fragment is resumed.
        getFragmentNavigatorHolder().removeNavigator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without setNavigator, createNavigator runs on every resume and its result is not stored.
        getFragmentNavigatorHolder().setNavigator(currentNavigator != null ? currentNavigator : createNavigator());
    }

    static {
        // Entry order must match the getters: 0 cicerone, 1 fragmentRouter, 2
        // fragmentNavigatorHolder.
        h.d.b.j_2 propertyReference1Impl = new h.d.b.j_2(h.d.b.l_2.Q(CiceroneBaseFragment.class), "cicerone", "getCicerone()Lru/terrakok/cicerone/Cicerone;");
        h.d.b.l_2.a(propertyReference1Impl);
        h.d.b.j_2 propertyReference1Impl2 = new h.d.b.j_2(h.d.b.l_2.Q(CiceroneBaseFragment.class), "fragmentRouter", "getFragmentRouter()Lru/terrakok/cicerone/Router;");
        h.d.b.l_2.a(propertyReference1Impl2);
        h.d.b.j_2 propertyReference1Impl3 = new h.d.b.j_2(h.d.b.l_2.Q(CiceroneBaseFragment.class), "fragmentNavigationHolder", "getFragmentNavigationHolder()Lru/terrakok/cicerone/NavigatorHolder;");
        h.d.b.l_2.a(propertyReference1Impl3);
        fragmentProperties = new h.f.g_2[]{propertyReference1Impl, propertyReference1Impl2, propertyReference1Impl3};
    }

    private final h.f_2 fragmentRouter$delegate = h.g_2.a(new FragmentRouterProvider(this));

    private final h.f_2 fragmentNavigatorHolder$delegate = h.g_2.a(new FragmentNavigatorHolderProvider(this));

    static final h.f.g_2[] fragmentProperties;
}
