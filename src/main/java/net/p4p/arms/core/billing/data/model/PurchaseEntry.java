/*
 * A read-only profile record whose two times are stored as millisecond longs and handed out as
 * Date objects.
 */
package net.p4p.arms.core.billing.data.model;

import java.util.Date;

/**
 * A purchase as the user's profile holds it: when it expires (0 for never), when it is due to be
 * checked with the server again, and its state.
 */
public class PurchaseEntry {

    private long expDate;

    private long timeout;

    private PurchaseState state;

    public Date getExpDate() {
        // Returns a new Date on each call. An expDate of 0 comes back as the epoch date, not null.
        return new Date(expDate);
    }

    public Date getTimeout() {
        return new Date(timeout);
    }

    public PurchaseState getState() {
        return state;
    }
}
