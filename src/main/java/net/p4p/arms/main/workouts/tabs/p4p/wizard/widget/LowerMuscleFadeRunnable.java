/*
 * Holds a MusclesView and two durations. Each run brings the lower abs image in and fades the
 * right and left images out, with every image looked up through the view's findCachedViewById by
 * its ViewIds id.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import net.p4p.arms.MuscleAnimationHelper;
import net.p4p.arms.ViewIds;
import net.p4p.seven.R;

/**
 * Shows the lower muscle image and hides both lateral images.
 */
final class LowerMuscleFadeRunnable implements Runnable {
    /**
     * Both durations go unchanged to MuscleAnimationHelper.animateAlpha; nothing here checks their
     * sign or size.
     */
    final long fadeInDuration;
    final long fadeOutDuration;
    final MusclesView musclesView;

    LowerMuscleFadeRunnable(MusclesView musclesView, long fadeInDuration, long fadeOutDuration) {
        this.musclesView = musclesView;
        this.fadeInDuration = fadeInDuration;
        this.fadeOutDuration = fadeOutDuration;
    }

    /**
     * The lower image gets both the fade_in animation and an alpha animation to 1 over
     * fadeInDuration. The right and left images go to alpha 0 over fadeOutDuration. Each lookup
     * throws if the image is missing from the view.
     */
    @Override
    public final void run() {
        ((ImageView) this.musclesView.findCachedViewById(ViewIds.absMuscleLowerImage)).startAnimation(AnimationUtils.loadAnimation(this.musclesView.getContext(), R.anim.fade_in));
        // The lower image is fetched a second time, so it gets both the fade_in animation above
        // and the alpha animation below.
        ImageView absMuscleLowerImage = (ImageView) this.musclesView.findCachedViewById(ViewIds.absMuscleLowerImage);
        Intrinsics.checkExpressionValueIsNotNull(absMuscleLowerImage, "absMuscleLowerImage");
        MuscleAnimationHelper.animateAlpha(absMuscleLowerImage, 1.0f, this.fadeInDuration);
        ImageView absMuscleRightImage = (ImageView) this.musclesView.findCachedViewById(ViewIds.absMuscleRightImage);
        Intrinsics.checkExpressionValueIsNotNull(absMuscleRightImage, "absMuscleRightImage");
        MuscleAnimationHelper.animateAlpha(absMuscleRightImage, 0.0f, this.fadeOutDuration);
        ImageView absMuscleLeftImage = (ImageView) this.musclesView.findCachedViewById(ViewIds.absMuscleLeftImage);
        Intrinsics.checkExpressionValueIsNotNull(absMuscleLeftImage, "absMuscleLeftImage");
        MuscleAnimationHelper.animateAlpha(absMuscleLeftImage, 0.0f, this.fadeOutDuration);
    }
}
