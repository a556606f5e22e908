package net.p4p.arms.screen.args;

import n.a.a.a.a.b_2;

import net.p4p.arms.main.settings.edit.heartrate.state.HeartRateFragmentState;

/**
 * Holder that passes a HeartRateFragmentState as screen arguments; null is not checked.
 */
public final class HeartRateFragmentArgs extends b_2 {

    private final HeartRateFragmentState heartRateState;

    public final HeartRateFragmentState getHeartRateState() {
        return this.heartRateState;
    }

    public HeartRateFragmentArgs(HeartRateFragmentState heartRateState) {
        super();
        this.heartRateState = heartRateState;
    }
}
