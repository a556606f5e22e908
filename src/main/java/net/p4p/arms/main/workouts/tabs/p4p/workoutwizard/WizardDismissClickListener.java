/*
 * Click handler that dismisses the IntensityWizardFragment it was built with, on any click.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.view.View;

final class WizardDismissClickListener implements View.OnClickListener {

    final IntensityWizardFragment fragment;

    WizardDismissClickListener(IntensityWizardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
