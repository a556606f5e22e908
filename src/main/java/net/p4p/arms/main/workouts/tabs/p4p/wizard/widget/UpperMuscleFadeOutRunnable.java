/*
 * Fades the upper abdominal image out when run, using a duration fixed at construction.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import net.p4p.arms.MuscleAnimationHelper;
import net.p4p.arms.ViewIds;

final class UpperMuscleFadeOutRunnable implements Runnable {
    final long fadeOutDuration;
    final MusclesView musclesView;

    /**
     * The duration is captured here, so the fade uses the value given when the runnable was
     * created, not a value current when it runs.
     */
    UpperMuscleFadeOutRunnable(MusclesView musclesView, long fadeOutDuration) {
        this.musclesView = musclesView;
        this.fadeOutDuration = fadeOutDuration;
    }

    /**
     * Throws if the upper image cannot be found; otherwise its alpha goes to 0 over
     * fadeOutDuration.
     */
    @Override
    public final void run() {
        // The view is looked up at run time rather than at construction, so it resolves against
        // the view hierarchy as it stands when the runnable executes.
        ImageView absMuscleUpperImage = (ImageView) this.musclesView.findCachedViewById(ViewIds.absMuscleUpperImage);
        Intrinsics.checkExpressionValueIsNotNull(absMuscleUpperImage, "absMuscleUpperImage");
        MuscleAnimationHelper.animateAlpha(absMuscleUpperImage, 0.0f, this.fadeOutDuration);
    }
}
