/*
 * Toggles the clicked view itself as the UPPER muscle and then refreshes the selection label of
 * the owning MusclesView.
 */
package net.p4p.arms.main.workouts.tabs.p4p.wizard.widget;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

final class UpperMuscleClickListener implements View.OnClickListener {
    final MusclesView musclesView;

    UpperMuscleClickListener(MusclesView musclesView) {
        this.musclesView = musclesView;
    }

    @Override
    public final void onClick(View it) {
        // Throws if a null view is passed.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        MusclesView.toggleMuscle(musclesView, it, MuscleType.UPPER);
        // The label is read after the toggle, so it includes this click.
        MusclesView.getSelectionView(this.musclesView).setText(MusclesView.getSelectionText(this.musclesView));
    }
}
