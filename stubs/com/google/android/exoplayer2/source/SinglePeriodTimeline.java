/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). One window spanning one period.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;

public final class SinglePeriodTimeline extends Timeline {

    private static final Object ID = new Object();

    private final long durationUs;
    private final boolean isSeekable;

    public SinglePeriodTimeline(long durationUs, boolean isSeekable) {
        this.durationUs = durationUs;
        this.isSeekable = isSeekable;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, boolean setIds, long defaultPositionProjectionUs) {
        // Any window index gives this one window; ExoPlayer's SinglePeriodTimeline throws for an
        // index other than 0.
        return window.set(setIds ? ID : null, C.TIME_UNSET, C.TIME_UNSET, isSeekable, false, 0, durationUs, 0, 0, 0);
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        Object id = setIds ? ID : null;
        return period.set(id, id, 0, durationUs, 0, false);
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        return ID.equals(uid) ? 0 : C.INDEX_UNSET;
    }
}
