/*
 * Passes an error dialog's retry request to the static retry helper of the captured exercise view
 * holder.
 */
package net.p4p.arms.main.workouts.details;

import net.p4p.arms.base.widgets.dialogs.ErrorDialog;

public final class ExerciseDeleteListener implements ErrorDialog.ErrorDialogListener {

    private final WorkoutDetailsAdapter.ExerciseViewHolder holder;

    public ExerciseDeleteListener(WorkoutDetailsAdapter.ExerciseViewHolder exerciseViewHolder) {
        holder = exerciseViewHolder;
    }

    @Override
    public final void onRetry() {
        // retry is static and takes the holder explicitly, so the instance stored here decides
        // which row is retried.
        WorkoutDetailsAdapter.ExerciseViewHolder.retry(holder);
    }
}
