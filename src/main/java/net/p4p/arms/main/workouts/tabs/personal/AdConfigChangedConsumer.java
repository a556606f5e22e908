/*
 * Adapts a PersonalWorkoutFragment method to an RxJava Consumer: each emitted AdConfig goes
 * straight to the fragment's onConfigChanged, on whatever thread the stream delivers it.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.functions.Consumer;

import net.p4p.arms.support.AdConfig;

/**
 * RxJava consumer that calls onConfigChanged.
 */
public final class AdConfigChangedConsumer implements Consumer<AdConfig> {
    private final PersonalWorkoutFragment fragment;

    public AdConfigChangedConsumer(final PersonalWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final AdConfig adConfig) throws Exception {
        fragment.onConfigChanged(adConfig);
    }
}
