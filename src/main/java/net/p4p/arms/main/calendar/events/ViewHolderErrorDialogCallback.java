/*
 * Error-dialog listener that tells the holder the dialog was confirmed, naming the flavor it was
 * built for.
 */
package net.p4p.arms.main.calendar.events;

import net.p4p.arms.base.widgets.dialogs.ErrorDialog;
import net.p4p.arms.core.Flavor;

public final class ViewHolderErrorDialogCallback implements ErrorDialog.ErrorDialogListener {
    private final CalendarEventsAdapter.BaseEventViewHolder holder;
    /**
     * Handed to onErrorConfirmed as its only argument.
     */
    private final Flavor flavor;

    public ViewHolderErrorDialogCallback(CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, Flavor flavor) {
        this.holder = baseEventViewHolder;
        this.flavor = flavor;
    }

    @Override
    public final void onConfirmed() {
        this.holder.onErrorConfirmed(this.flavor);
    }
}
