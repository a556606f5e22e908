/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). A source repeated a number of times (without a
 * count, as often as a timeline can hold): its periods follow one another, loop after loop.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;

public final class LoopingMediaSource implements MediaSource {

    private final MediaSource childSource;
    private final int loopCount;
    private int childPeriodCount;

    public LoopingMediaSource(MediaSource childSource) {
        this(childSource, Integer.MAX_VALUE);
    }

    public LoopingMediaSource(MediaSource childSource, int loopCount) {
        this.childSource = childSource;
        this.loopCount = loopCount;
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        childSource.prepareSource(player, false, (timeline, manifest) -> {
            childPeriodCount = timeline.getPeriodCount();
            listener.onSourceInfoRefreshed(new LoopingTimeline(timeline, loopCount), manifest);
        });
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        childSource.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public MediaPeriod createPeriod(int index, Allocator allocator, long positionUs) {
        return childSource.createPeriod(index % childPeriodCount, allocator, positionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        childSource.releasePeriod(mediaPeriod);
    }

    @Override
    public void releaseSource() {
        childSource.releaseSource();
    }

    private static final class LoopingTimeline extends Timeline {

        private final Timeline child;
        private final int childPeriods;
        private final int childWindows;
        private final int loops;

        LoopingTimeline(Timeline child, int loopCount) {
            this.child = child;
            childPeriods = child.getPeriodCount();
            childWindows = child.getWindowCount();
            loops = Math.min(loopCount, Integer.MAX_VALUE / Math.max(childPeriods, 1));
        }

        @Override
        public int getWindowCount() {
            return childWindows * loops;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, boolean setIds, long defaultPositionProjectionUs) {
            child.getWindow(windowIndex % childWindows, window, setIds, defaultPositionProjectionUs);
            int shift = windowIndex / childWindows * childPeriods;
            window.firstPeriodIndex += shift;
            window.lastPeriodIndex += shift;
            return window;
        }

        @Override
        public int getPeriodCount() {
            return childPeriods * loops;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            child.getPeriod(periodIndex % childPeriods, period, setIds);
            period.windowIndex += periodIndex / childPeriods * childWindows;
            return period;
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            // Gives the index of the matching period in the first loop only, since getPeriod keeps
            // the child's ids for every loop; ExoPlayer's looping timeline pairs each period id
            // with its loop number, so a uid finds the period in its own loop.
            return child.getIndexOfPeriod(uid);
        }
    }
}
