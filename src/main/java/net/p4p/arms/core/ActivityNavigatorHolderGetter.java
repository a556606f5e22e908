/*
 * Hands a fragment's activity NavigatorHolder to Kotlin code as a no-argument function, read from
 * the activity each time invoke runs.
 */
package net.p4p.arms.core;

import ru.terrakok.cicerone.NavigatorHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ActivityNavigatorHolderGetter extends Lambda<NavigatorHolder> implements Function0<NavigatorHolder> {
    final BaseMvpFragment<?> fragment;

    ActivityNavigatorHolderGetter(BaseMvpFragment<?> fragment) {
        // 0 is the function's arity: invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final NavigatorHolder invoke() {
        // Read on first use, once the fragment is attached to its BaseActivity.
        return this.fragment.baseActivity.getNavigatorHolder();
    }
}
