/*
 * Submit handler for the intensity wizard: passes the chosen intensity and calorie target to the
 * presenter's startCalorieWorkout, which runs the access check.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.view.View;

import net.p4p.arms.ViewIds;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.BurnCaloriesView;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.IntensityView;

final class SubmitClickListener implements View.OnClickListener {

    final IntensityWizardFragment fragment;

    SubmitClickListener(IntensityWizardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both views are fetched at click time through the fragment's cache, so the current
        // selections are sent.
        IntensityWizardFragment.getPresenter(fragment)
                .startCalorieWorkout(
                        ((IntensityView) fragment.findCachedView(ViewIds.wizardIntensityView))
                                .getIntensity(),
                        ((BurnCaloriesView) fragment.findCachedView(ViewIds.wizardCaloriesView))
                                .getCalories());
    }
}
