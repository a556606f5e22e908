package net.p4p.arms.main.calendar.events;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

/**
 * Forwards the end of a removal, its error (null on success) and reference, to the holder, with
 * the position captured when the callback was created.
 */
public final class ViewHolderAdapterCallback implements DatabaseReference.CompletionListener {
    private final CalendarEventsAdapter.BaseEventViewHolder holder;
    private final int position;

    public ViewHolderAdapterCallback(CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, int position) {
        this.holder = baseEventViewHolder;
        this.position = position;
    }

    @Override
    public final void onComplete(DatabaseError error, DatabaseReference reference) {
        this.holder.onDialogAction(this.position, error, reference);
    }
}
