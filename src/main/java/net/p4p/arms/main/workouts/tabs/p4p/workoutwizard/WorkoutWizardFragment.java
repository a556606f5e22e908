/*
 * Wizard dialog fragment built on WorkoutWizardDialog and the dialog_workout_wizard layout. The
 * close icon is wired to DismissClickListener and the start button to StartWorkoutClickListener.
 */
package net.p4p.arms.main.workouts.tabs.p4p.workoutwizard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.p4p.arms.ViewIds;
import net.p4p.seven.R;

/**
 * The muscle wizard: muscles, intensity and minutes, then Start for a generated workout.
 */
public final class WorkoutWizardFragment extends BaseWizardFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new WorkoutWizardDialog(this, requireContext(), getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_workout_wizard, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids must exist in dialog_workout_wizard. findCachedView returns null for a missing
        // one, and setOnClickListener then throws a NullPointerException.
        findCachedView(ViewIds.iconClose).setOnClickListener(new DismissClickListener(this));
        findCachedView(ViewIds.wizardStartButton).setOnClickListener(new StartWorkoutClickListener(this));
    }
}
