/*
 * Passes each emitted AdConfig to the fragment's onConfigLoaded, which uses it to decide whether
 * the list loads its native ad. It runs on the thread the stream delivers on.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.functions.Consumer;

import net.p4p.arms.support.AdConfig;

/**
 * RxJava consumer that calls onConfigLoaded.
 */
public final class AdConfigLoadedConsumer implements Consumer<AdConfig> {
    private final PersonalWorkoutFragment fragment;

    public AdConfigLoadedConsumer(final PersonalWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final AdConfig adConfig) throws Exception {
        fragment.onConfigLoaded(adConfig);
    }
}
