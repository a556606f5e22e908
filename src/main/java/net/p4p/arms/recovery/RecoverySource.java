/*
 * Presents a countdown of durationSeconds to ExoPlayer as a timeline with a single period, built
 * when the source is prepared. Each created period is a fresh RecoveryPeriod of the same length.
 * Releasing a period or the source has nothing to free.
 */
package net.p4p.arms.recovery;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;

public class RecoverySource implements MediaSource {
    private Timeline timeline;
    private int durationSeconds;

    public RecoverySource(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, MediaSource.Listener listener) {
        // Duration in microseconds, so 45 seconds gives 45,000,000; false marks the timeline as
        // not seekable.
        timeline = new SinglePeriodTimeline(1000000L * durationSeconds, false);
        // Reports the timeline at once with no manifest.
        listener.onSourceInfoRefreshed(timeline, null);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        // Do nothing.
    }

    @Override
    public MediaPeriod createPeriod(int id, Allocator allocator, long startPositionUs) {
        return new RecoveryPeriod(durationSeconds);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        // Do nothing.
    }

    @Override
    public void releaseSource() {
        // Do nothing.
    }
}
