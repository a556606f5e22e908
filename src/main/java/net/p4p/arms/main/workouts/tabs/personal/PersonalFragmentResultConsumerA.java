package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.functions.Consumer;

import net.p4p.arms.support.AdConfig;

/**
 * RxJava consumer that calls onConfigChanged. The B variant has the same shape but calls
 * onConfigLoaded instead.
 */
public final class PersonalFragmentResultConsumerA implements Consumer<AdConfig> {
    private final PersonalWorkoutFragment fragment;

    public PersonalFragmentResultConsumerA(final PersonalWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(final AdConfig adConfig) throws Exception {
        fragment.onConfigChanged(adConfig);
    }
}
