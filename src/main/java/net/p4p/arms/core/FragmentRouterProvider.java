/*
 * Function object that returns the router of the given fragment's Cicerone, creating that Cicerone
 * on first access, for CiceroneBaseFragment's lazy router.
 */
package net.p4p.arms.core;

import ru.terrakok.cicerone.Router;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FragmentRouterProvider extends Lambda<Router> implements Function0<Router> {
    final CiceroneBaseFragment<?> fragment;

    FragmentRouterProvider(CiceroneBaseFragment<?> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Router invoke() {
        return this.fragment.getCicerone().getRouter();
    }
}
