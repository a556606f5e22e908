/*
 * Handles the wizard's start button. With at least one muscle selected, it disables the button and
 * asks the presenter to start a muscle workout from the muscle, intensity and duration views. With
 * none selected, it shows an alert with an error message and a button that closes it.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import net.p4p.arms.ViewIds;
import net.p4p.arms.base.widgets.dialogs.AlertDialog;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.DurationView;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.IntensityView;
import net.p4p.arms.main.workouts.tabs.p4p.wizard.widget.MusclesView;
import net.p4p.seven.R;

final class StartWorkoutClickListener implements View.OnClickListener {

    final WorkoutWizardFragment fragment;

    StartWorkoutClickListener(WorkoutWizardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!((MusclesView) fragment.findCachedView(ViewIds.wizardMuscleView))
                .getSelectedMuscles().isEmpty()) {
            Button startButton = (Button) fragment.findCachedView(ViewIds.wizardStartButton);
            // Disabled before the call so a second tap cannot open another inventory subscription
            // while this one is waiting.
            startButton.setEnabled(false);
            WorkoutWizardFragment.getPresenter(fragment).startMuscleWorkout(
                    ((MusclesView) fragment.findCachedView(ViewIds.wizardMuscleView))
                            .getSelectedMuscles(),
                    ((IntensityView) fragment.findCachedView(ViewIds.wizardIntensityView))
                            .getIntensity(),
                    ((DurationView) fragment.findCachedView(ViewIds.wizardDurationView))
                            .getDuration());
        } else {
            Context context = fragment.getContext();
            if (context == null) {
                // A fragment without a context ends here in NullPointerException.
                throw new NullPointerException();
            }
            // The cast requires the host to be a BaseActivity; any other Context throws
            // ClassCastException.
            AlertDialog dialog = new AlertDialog((BaseActivity<?>) context);
            dialog.setMessage(context.getString(R.string.wizard_no_muscle_selected_error_message));
            dialog.setOnButtonClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

}
