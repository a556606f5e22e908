/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). The part of a single-period source from a start
 * to an end position (C.TIME_END_OF_SOURCE for its end), starting at 0.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;

public final class ClippingMediaSource implements MediaSource {

    private final MediaSource mediaSource;
    private final long startUs;
    private final long endUs;

    public ClippingMediaSource(MediaSource mediaSource, long startPositionUs, long endPositionUs) {
        this.mediaSource = mediaSource;
        this.startUs = startPositionUs;
        this.endUs = endPositionUs;
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        mediaSource.prepareSource(player, false, (timeline, manifest) -> {
            long childDurationUs = timeline.getPeriod(0, new Timeline.Period()).getDurationUs();
            long end = endUs == C.TIME_END_OF_SOURCE ? childDurationUs : endUs;
            // A fresh seekable single-period timeline is reported whatever the child's window
            // says; ExoPlayer wraps the child's timeline, keeps its seekability, and rejects a
            // child with more than one window or period or with a dynamic window.
            listener.onSourceInfoRefreshed(new SinglePeriodTimeline(
                    childDurationUs == C.TIME_UNSET ? C.TIME_UNSET : end - startUs, true), manifest);
        });
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        mediaSource.maybeThrowSourceInfoRefreshError();
    }

    @Override
    public MediaPeriod createPeriod(int index, Allocator allocator, long positionUs) {
        return new ClippingMediaPeriod(mediaSource.createPeriod(index, allocator, startUs + positionUs));
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        mediaSource.releasePeriod(((ClippingMediaPeriod) mediaPeriod).mediaPeriod);
    }

    @Override
    public void releaseSource() {
        mediaSource.releaseSource();
    }

    private final class ClippingMediaPeriod implements MediaPeriod, MediaPeriod.Callback {

        final MediaPeriod mediaPeriod;
        private Callback callback;

        ClippingMediaPeriod(MediaPeriod mediaPeriod) {
            this.mediaPeriod = mediaPeriod;
        }

        @Override
        public void prepare(Callback callback) {
            this.callback = callback;
            mediaPeriod.prepare(this);
        }

        @Override
        public void onPrepared(MediaPeriod mediaPeriod) {
            callback.onPrepared(this);
        }

        @Override
        public void onContinueLoadingRequested(MediaPeriod source) {
            callback.onContinueLoadingRequested(this);
        }

        @Override
        public void maybeThrowPrepareError() throws IOException {
            mediaPeriod.maybeThrowPrepareError();
        }

        @Override
        public TrackGroupArray getTrackGroups() {
            return mediaPeriod.getTrackGroups();
        }

        @Override
        public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
                boolean[] streamResetFlags, long positionUs) {
            SampleStream[] childStreams = new SampleStream[streams.length];
            long childPositionUs = mediaPeriod.selectTracks(selections, mayRetainStreamFlags, childStreams,
                    streamResetFlags, startUs + positionUs);
            for (int i = 0; i < streams.length; i++) {
                if (childStreams[i] != null) {
                    streams[i] = new ClippingSampleStream(childStreams[i]);
                }
            }
            return childPositionUs - startUs;
        }

        @Override
        public void discardBuffer(long positionUs) {
            mediaPeriod.discardBuffer(startUs + positionUs);
        }

        @Override
        public long readDiscontinuity() {
            long positionUs = mediaPeriod.readDiscontinuity();
            return positionUs == C.TIME_UNSET ? C.TIME_UNSET : positionUs - startUs;
        }

        @Override
        public long getBufferedPositionUs() {
            return clip(mediaPeriod.getBufferedPositionUs());
        }

        @Override
        public long seekToUs(long positionUs) {
            // Seeking leaves each clipping stream's ended flag as it is here; ExoPlayer's clipping
            // period clears it on every seek.
            return mediaPeriod.seekToUs(startUs + positionUs) - startUs;
        }

        @Override
        public long getNextLoadPositionUs() {
            return clip(mediaPeriod.getNextLoadPositionUs());
        }

        @Override
        public boolean continueLoading(long positionUs) {
            return mediaPeriod.continueLoading(startUs + positionUs);
        }

        private long clip(long childPositionUs) {
            if (childPositionUs == C.TIME_END_OF_SOURCE
                    || (endUs != C.TIME_END_OF_SOURCE && childPositionUs >= endUs)) {
                return C.TIME_END_OF_SOURCE;
            }
            return childPositionUs - startUs;
        }
    }

    /** Shifts sample times to the clip's start and ends the stream at the clip's end. */
    private final class ClippingSampleStream implements SampleStream {

        private final SampleStream stream;
        private boolean ended;

        ClippingSampleStream(SampleStream stream) {
            this.stream = stream;
        }

        @Override
        public boolean isReady() {
            return ended || stream.isReady();
        }

        @Override
        public void maybeThrowError() throws IOException {
            stream.maybeThrowError();
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
            if (ended && !formatRequired) {
                buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
                return C.RESULT_BUFFER_READ;
            }
            int result = stream.readData(formatHolder, buffer, formatRequired);
            if (result == C.RESULT_BUFFER_READ && !buffer.isEndOfStream()) {
                // A sample at or past the end is kept, with its time set to the end, and the end
                // of stream follows on the next read; ExoPlayer replaces that sample with the end
                // of stream at once.
                if (endUs != C.TIME_END_OF_SOURCE && buffer.timeUs >= endUs) {
                    buffer.timeUs = endUs;
                    ended = true;
                }
                buffer.timeUs -= startUs;
            }
            return result;
        }

        @Override
        public void skipToKeyframeBefore(long timeUs) {
            ended = false;
            stream.skipToKeyframeBefore(startUs + timeUs);
        }
    }
}
