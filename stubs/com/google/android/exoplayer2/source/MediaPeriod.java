/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). One period of a source: it prepares its
 * tracks, then hands out a sample stream for each track selection. Times are in microseconds.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.io.IOException;

public interface MediaPeriod {

    interface Callback {

        void onPrepared(MediaPeriod mediaPeriod);

        void onContinueLoadingRequested(MediaPeriod source);
    }

    void prepare(Callback callback);

    void maybeThrowPrepareError() throws IOException;

    TrackGroupArray getTrackGroups();

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
            boolean[] streamResetFlags, long positionUs);

    void discardBuffer(long positionUs);

    /** A position to reset the renderers to, or C.TIME_UNSET. */
    long readDiscontinuity();

    /** How far the period is buffered, or C.TIME_END_OF_SOURCE once it is buffered to its end. */
    long getBufferedPositionUs();

    long seekToUs(long positionUs);

    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);
}
