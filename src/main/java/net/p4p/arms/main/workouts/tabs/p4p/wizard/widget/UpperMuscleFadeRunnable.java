/*
 * Cross-fades the abdominal images: the upper image gets the fade_in view animation plus an alpha
 * animation toward full opacity, while the lower image is animated to transparent. Two separate
 * durations let the incoming and outgoing fades differ in length. Both values are fixed at
 * construction, and all views are looked up when the runnable runs.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import net.p4p.arms.MuscleAnimationHelper;
import net.p4p.arms.ViewIds;
import net.p4p.seven.R;

final class UpperMuscleFadeRunnable implements Runnable {
    final long fadeInDuration;
    final long fadeOutDuration;
    final MusclesView musclesView;

    /**
     * The fade-in and fade-out durations are stored separately, and run applies each one to a
     * different image.
     */
    UpperMuscleFadeRunnable(MusclesView musclesView, long fadeInDuration, long fadeOutDuration) {
        this.musclesView = musclesView;
        this.fadeInDuration = fadeInDuration;
        this.fadeOutDuration = fadeOutDuration;
    }

    /**
     * The upper image gets fade_in plus alpha 1 over fadeInDuration. The lower image goes to
     * alpha 0 over fadeOutDuration.
     */
    @Override
    public final void run() {
        ((ImageView) this.musclesView.findCachedViewById(ViewIds.absMuscleUpperImage)).startAnimation(AnimationUtils.loadAnimation(this.musclesView.getContext(), R.anim.fade_in));
        // The upper image is fetched again here for the null check and the alpha step, so the
        // fade_in animation and the alpha change both act on the same view.
        ImageView absMuscleUpperImage = (ImageView) this.musclesView.findCachedViewById(ViewIds.absMuscleUpperImage);
        Intrinsics.checkExpressionValueIsNotNull(absMuscleUpperImage, "absMuscleUpperImage");
        MuscleAnimationHelper.animateAlpha(absMuscleUpperImage, 1.0f, this.fadeInDuration);
        // The lower image fades out in the same run call, so both transitions start together.
        ImageView absMuscleLowerImage = (ImageView) this.musclesView.findCachedViewById(ViewIds.absMuscleLowerImage);
        Intrinsics.checkExpressionValueIsNotNull(absMuscleLowerImage, "absMuscleLowerImage");
        MuscleAnimationHelper.animateAlpha(absMuscleLowerImage, 0.0f, this.fadeOutDuration);
    }
}
