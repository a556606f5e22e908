/*
 * Keeps the IntensityWizardFragment that creates it and applies the given theme resource through
 * the Dialog constructor.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog for the intensity wizard.
 */
public final class IntensityWizardDialog extends Dialog {

    final IntensityWizardFragment fragment;

    @Override
    public void onBackPressed() {
        dismiss();
    }

    IntensityWizardDialog(IntensityWizardFragment fragment, Context context, int themeResId) {
        super(context, themeResId);
        this.fragment = fragment;
    }

}
