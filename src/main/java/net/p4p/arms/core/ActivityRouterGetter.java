/*
 * Hands a fragment's activity Router to Kotlin code as a no-argument function, read from the
 * activity each time invoke runs.
 */
package net.p4p.arms.core;

import ru.terrakok.cicerone.Router;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActivityRouterGetter extends Lambda<Router> implements Function0<Router> {
    final BaseMvpFragment<?> fragment;

    ActivityRouterGetter(BaseMvpFragment<?> fragment) {
        // Arity 0, matching Function0.invoke with no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Router invoke() {
        // Read on first use, once the fragment is attached to its BaseActivity.
        return this.fragment.baseActivity.getRouter();
    }
}
