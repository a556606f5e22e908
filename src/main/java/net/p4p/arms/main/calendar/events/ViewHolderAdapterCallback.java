package net.p4p.arms.main.calendar.events;

/**
 * Forwards a dialog action and its dialog to the holder, with the position captured when the
 * callback was created.
 */
public final class ViewHolderAdapterCallback implements e.f.d.c.h_2.a_2 {
    private final CalendarEventsAdapter.BaseEventViewHolder holder;
    private final int position;

    public ViewHolderAdapterCallback(CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, int position) {
        this.holder = baseEventViewHolder;
        this.position = position;
    }

    @Override
    public final void a(e.f.d.c.d_2 action, e.f.d.c.h_2 dialog) {
        this.holder.onDialogAction(this.position, action, dialog);
    }
}
