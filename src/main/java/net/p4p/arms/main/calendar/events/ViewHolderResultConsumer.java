package net.p4p.arms.main.calendar.events;

import net.p4p.arms.support.AdConfig;

/**
 * Forwards a loaded AdConfig to the holder with the id captured at construction; a non-AdConfig
 * value throws ClassCastException.
 */
public final class ViewHolderResultConsumer implements f.c.d.e_2 {
    private final CalendarEventsAdapter.BaseEventViewHolder holder;
    private final long id;

    public ViewHolderResultConsumer(CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, long id) {
        this.holder = baseEventViewHolder;
        this.id = id;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.holder.onAdConfigLoaded(this.id, (AdConfig) obj);
    }
}
