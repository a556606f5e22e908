/*
 * Function object that returns the navigator holder of the given fragment's Cicerone.
 * CiceroneBaseFragment uses it for its lazy holder, so the holder and the router share one
 * Cicerone.
 */
package net.p4p.arms.core;

import ru.terrakok.cicerone.NavigatorHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentNavigatorHolderProvider extends Lambda<NavigatorHolder> implements Function0<NavigatorHolder> {
    final CiceroneBaseFragment<?> fragment;

    FragmentNavigatorHolderProvider(CiceroneBaseFragment<?> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final NavigatorHolder invoke() {
        return this.fragment.getCicerone().getNavigatorHolder();
    }
}
