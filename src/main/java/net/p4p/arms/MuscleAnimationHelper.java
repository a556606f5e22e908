/*
 * Runs a ViewPropertyAnimator from the view's current alpha to the target, over the given duration
 * in milliseconds.
 */
package net.p4p.arms;

import android.view.View;

/**
 * The wizard's muscle images fade by animating their alpha.
 */
public final class MuscleAnimationHelper {

    private MuscleAnimationHelper() {
    }

    public static void animateAlpha(View view, float alpha, long duration) {
        view.animate().alpha(alpha).setDuration(duration).start();
    }
}
