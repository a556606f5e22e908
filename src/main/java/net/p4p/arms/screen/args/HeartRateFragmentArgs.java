/*
 * Cicerone screen that carries a HeartRateFragmentState, fixed at construction and read back
 * through getHeartRateState.
 */
package net.p4p.arms.screen.args;

import ru.terrakok.cicerone.android.support.SupportAppScreen;

import net.p4p.arms.main.settings.edit.heartrate.state.HeartRateFragmentState;

public final class HeartRateFragmentArgs extends SupportAppScreen {

    private final HeartRateFragmentState heartRateState;

    public final HeartRateFragmentState getHeartRateState() {
        return this.heartRateState;
    }

    public HeartRateFragmentArgs(HeartRateFragmentState heartRateState) {
        super();
        this.heartRateState = heartRateState;
    }
}
