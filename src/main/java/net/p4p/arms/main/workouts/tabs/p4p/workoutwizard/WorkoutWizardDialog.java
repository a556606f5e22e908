/*
 * Keeps the WorkoutWizardFragment that creates it and applies the given theme resource through the
 * Dialog constructor.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog for the workout wizard.
 */
public final class WorkoutWizardDialog extends Dialog {

    final WorkoutWizardFragment fragment;

    @Override
    public void onBackPressed() {
        dismiss();
    }

    WorkoutWizardDialog(WorkoutWizardFragment fragment, Context context, int themeResId) {
        super(context, themeResId);
        this.fragment = fragment;
    }

}
