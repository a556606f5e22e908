/*
 * Handles a click on the lateral area by toggling both the left and right abdominal images as
 * LATERAL, then refreshing the owning view's selection label.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import net.p4p.arms.ViewIds;

final class LateralMuscleClickListener implements View.OnClickListener {
    final MusclesView musclesView;

    LateralMuscleClickListener(MusclesView musclesView) {
        this.musclesView = musclesView;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is ignored, and both side images are looked up so that the pair always
        // toggles together.
        ImageView absMuscleLeftImage = (ImageView) musclesView.findCachedViewById(ViewIds.absMuscleLeftImage);
        // Throws if the cached lookup returned null.
        Intrinsics.checkExpressionValueIsNotNull(absMuscleLeftImage, "absMuscleLeftImage");
        MusclesView.toggleMuscle(musclesView, absMuscleLeftImage, MuscleType.LATERAL);
        ImageView absMuscleRightImage = (ImageView) musclesView.findCachedViewById(ViewIds.absMuscleRightImage);
        Intrinsics.checkExpressionValueIsNotNull(absMuscleRightImage, "absMuscleRightImage");
        MusclesView.toggleMuscle(musclesView, absMuscleRightImage, MuscleType.LATERAL);
        // The label is refreshed only after both toggles, so it shows the final combined state.
        MusclesView.getSelectionView(this.musclesView).setText(MusclesView.getSelectionText(this.musclesView));
    }
}
