/*
 * Error dialog listener that, on retry, asks the presenter to run ensureDownloaded again through
 * the static helper.
 */
package net.p4p.arms.main.workouts.details;

import net.p4p.arms.base.widgets.dialogs.ErrorDialog;

final class WorkoutDetailsRetryListener implements ErrorDialog.ErrorDialogListener {

    final WorkoutDetailsPresenter presenter;

    WorkoutDetailsRetryListener(WorkoutDetailsPresenter workoutDetailsPresenter) {
        presenter = workoutDetailsPresenter;
    }

    @Override
    public final void onRetry() {
        // Each retry tap starts another ensureDownloaded call on the same presenter.
        WorkoutDetailsPresenter.ensureDownloaded(presenter);
    }
}
