package net.p4p.arms.core;

import ru.terrakok.cicerone.Router;

final class FragmentRouterProvider extends h.d.b.h_2<Router> implements h.d.a.a_2<Router> {
    final CiceroneBaseFragment<?> fragment;

    FragmentRouterProvider(CiceroneBaseFragment<?> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Router invoke() {
        // Reads through getCicerone(), so the router and the fragment's navigator holder share one
        // Cicerone.
        return this.fragment.getCicerone().getRouter();
    }
}
