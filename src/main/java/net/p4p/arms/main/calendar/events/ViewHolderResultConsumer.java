/*
 * Rx consumer that casts each emitted value to AdConfig and hands it to the holder's
 * onAdConfigLoaded along with an id captured at creation.
 */
package net.p4p.arms.main.calendar.events;

import io.reactivex.functions.Consumer;

import net.p4p.arms.support.AdConfig;

public final class ViewHolderResultConsumer implements Consumer {
    private final CalendarEventsAdapter.BaseEventViewHolder holder;
    private final long id;

    public ViewHolderResultConsumer(CalendarEventsAdapter.BaseEventViewHolder baseEventViewHolder, long id) {
        this.holder = baseEventViewHolder;
        this.id = id;
    }

    @Override
    public final void accept(Object adConfig) throws Exception {
        this.holder.onAdConfigLoaded(this.id, (AdConfig) adConfig);
    }
}
