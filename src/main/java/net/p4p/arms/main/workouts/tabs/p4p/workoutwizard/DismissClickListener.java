/*
 * Click handler that dismisses the WorkoutWizardFragment it was built with, on any click.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final WorkoutWizardFragment fragment;

    DismissClickListener(WorkoutWizardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
