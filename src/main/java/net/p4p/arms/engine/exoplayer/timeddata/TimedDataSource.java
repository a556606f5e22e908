/*
 * MediaSource over a TimedData list. It sorts the list by time on construction, publishes a
 * single-period timeline whose duration is the last sample's time, and gives each period a
 * TimedDataSampleSource over that same sorted list.
 */
package net.p4p.arms.engine.exoplayer.timeddata;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class TimedDataSource implements MediaSource {

    private Timeline timeline;
    private List<TimedData> samples;

    public TimedDataSource(List<TimedData> samples) {
        // Sorts the caller's list in place, so it must be mutable, and the caller sees the new
        // order.
        Collections.sort(samples);
        this.samples = samples;
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        // After sorting, the last sample has the latest time, so that time becomes the duration;
        // the timeline is marked not seekable. An empty list makes get(-1) throw.
        timeline = new SinglePeriodTimeline(samples.get(samples.size() - 1).getTimeUs(), false);
        listener.onSourceInfoRefreshed(timeline, null);
    }

    @Override
    public void releaseSource() {

    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {

    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {

    }

    @Override
    public MediaPeriod createPeriod(int id, Allocator allocator, long startPositionUs) {
        // Each call builds a new period sharing the same list; id, allocator and startPositionUs
        // are not used.
        return new TimedDataSampleSource(samples);
    }
}
