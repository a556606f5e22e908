/*
 * A Kotlin no-argument function object that returns the support action bar of the fragment's
 * baseActivity each time it is invoked.
 */
package net.p4p.arms.core;

import androidx.appcompat.app.ActionBar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SupportActionBarGetter extends Lambda<ActionBar> implements Function0<ActionBar> {
    final BaseMvpFragment<?> fragment;

    SupportActionBarGetter(BaseMvpFragment<?> fragment) {
        // Zero is the arity passed to Lambda, matching Function0.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ActionBar invoke() {
        // Read on first use, once the fragment is attached to its BaseActivity.
        return this.fragment.baseActivity.getSupportActionBar();
    }
}
