/*
 * Confirmation-dialog listener that passes the dialog and its checked state to the holder,
 * together with an id fixed when the callback was built.
 */
package net.p4p.arms.main.calendar.events;

import android.app.Dialog;

import net.p4p.arms.main.exercises.ExerciseDialog;

public final class ViewHolderDialogCallback implements ExerciseDialog.ConfirmListener {
    private final CalendarEventsAdapter.BaseEventViewHolder holder;
    /**
     * Passed unchanged as the first argument of onExerciseDialogResult.
     */
    private final long id;

    public ViewHolderDialogCallback(CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, long id) {
        this.holder = baseEventViewHolder;
        this.id = id;
    }

    @Override
    public final void onDialogResult(Dialog dialog, boolean checked) {
        this.holder.onExerciseDialogResult(this.id, dialog, checked);
    }
}
