package net.p4p.arms.core;

import ru.terrakok.cicerone.NavigatorHolder;

final class FragmentNavigatorHolderProvider extends h.d.b.h_2<NavigatorHolder> implements h.d.a.a_2<NavigatorHolder> {
    final CiceroneBaseFragment<?> fragment;

    FragmentNavigatorHolderProvider(CiceroneBaseFragment<?> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final NavigatorHolder invoke() {
        // Reads through getCicerone(), so the holder comes from the same Cicerone as the
        // fragment's router.
        return this.fragment.getCicerone().getNavigatorHolder();
    }
}
