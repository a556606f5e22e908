/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). A media file as one period with one track.
 * This player decodes nothing: the platform's MediaMetadataRetriever gives the file's duration
 * (on the JVM, Robolectric's shadow gives what a test set), and the track's stream hands out empty
 * samples every 100 ms of it, the last one at its end. A file whose name ends in .mp4 is video,
 * any other is audio.
 */
package com.google.android.exoplayer2.source;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource implements MediaSource {

    public interface EventListener {

        void onLoadError(IOException error);
    }

    private static final long SAMPLE_INTERVAL_US = 100000;

    private final Uri uri;
    private final DataSource.Factory dataSourceFactory;
    private final Handler eventHandler;
    private final EventListener eventListener;
    private final Format format;
    private long durationUs = C.TIME_UNSET;
    private Timeline timeline;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
            Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        String name = String.valueOf(uri.getLastPathSegment());
        // The mime type comes from the file name here; ExoPlayer's extractors sniff the content.
        format = Format.createSampleFormat(uri.toString(), name.endsWith(".mp4") ? "video/mp4" : "audio/mpeg", 0);
    }

    /** The duration is read once; every listener the source is prepared with gets the timeline. */
    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        if (timeline == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                dataSourceFactory.createDataSource().open(retriever, uri);
                durationUs = C.msToUs(Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            } catch (IOException | RuntimeException e) {
                IOException error = e instanceof IOException ? (IOException) e : new IOException(e);
                if (eventHandler != null && eventListener != null) {
                    eventHandler.post(() -> eventListener.onLoadError(error));
                }
            }
            // The duration is known at preparation here; ExoPlayer first reports an unset duration
            // and an unseekable timeline, then updates them once the period has read the file.
            timeline = new SinglePeriodTimeline(durationUs, durationUs != C.TIME_UNSET);
        }
        listener.onSourceInfoRefreshed(timeline, null);
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public MediaPeriod createPeriod(int index, Allocator allocator, long positionUs) {
        return new ExtractorMediaPeriod(format, durationUs);
    }

    /**
     * Does nothing here; ExoPlayer's source releases the period and its loader.
     */
    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
    }

    @Override
    public void releaseSource() {
    }

    private static final class ExtractorMediaPeriod implements MediaPeriod {

        private final Format format;
        private final long durationUs;
        private final TrackGroupArray trackGroups;
        private SampleStreamImpl stream;

        ExtractorMediaPeriod(Format format, long durationUs) {
            this.format = format;
            this.durationUs = durationUs;
            trackGroups = new TrackGroupArray(new TrackGroup(format));
        }

        /** Prepared on the next turn of the looper, as a file's header would be read. */
        @Override
        public void prepare(Callback callback) {
            new Handler(Looper.myLooper()).post(() -> callback.onPrepared(this));
        }

        @Override
        public void maybeThrowPrepareError() {
        }

        @Override
        public TrackGroupArray getTrackGroups() {
            return trackGroups;
        }

        /** The one track plays for every selection. */
        @Override
        public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
                boolean[] streamResetFlags, long positionUs) {
            for (int i = 0; i < selections.length; i++) {
                // Deselected streams are never cleared here; ExoPlayer's period disables them and
                // sets their slots to null.
                if (selections[i] != null && streams[i] == null) {
                    stream = new SampleStreamImpl(positionUs);
                    streams[i] = stream;
                    streamResetFlags[i] = true;
                }
            }
            return positionUs;
        }

        @Override
        public void discardBuffer(long positionUs) {
        }

        @Override
        public long readDiscontinuity() {
            return C.TIME_UNSET;
        }

        @Override
        public long getBufferedPositionUs() {
            return C.TIME_END_OF_SOURCE;
        }

        @Override
        public long seekToUs(long positionUs) {
            if (stream != null) {
                stream.skipToKeyframeBefore(positionUs);
            }
            return positionUs;
        }

        @Override
        public long getNextLoadPositionUs() {
            return C.TIME_END_OF_SOURCE;
        }

        @Override
        public boolean continueLoading(long positionUs) {
            // Nothing is loaded here; ExoPlayer's period starts or continues loading the file.
            return false;
        }

        private final class SampleStreamImpl implements SampleStream {

            private long nextTimeUs;
            private boolean formatRead;
            private boolean ended;

            SampleStreamImpl(long positionUs) {
                skipToKeyframeBefore(positionUs);
            }

            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void maybeThrowError() {
            }

            @Override
            public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
                if (formatRequired || !formatRead) {
                    formatHolder.format = format;
                    formatRead = true;
                    return C.RESULT_FORMAT_READ;
                }
                if (ended) {
                    buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
                    return C.RESULT_BUFFER_READ;
                }
                // Samples carry no data here, only a key-frame flag and a time; ExoPlayer's stream
                // writes each sample's bytes.
                buffer.setFlags(C.BUFFER_FLAG_KEY_FRAME);
                buffer.timeUs = Math.min(nextTimeUs, durationUs);
                ended = buffer.timeUs == durationUs;
                nextTimeUs += SAMPLE_INTERVAL_US;
                return C.RESULT_BUFFER_READ;
            }

            @Override
            public void skipToKeyframeBefore(long timeUs) {
                nextTimeUs = timeUs - timeUs % SAMPLE_INTERVAL_US;
                ended = durationUs == C.TIME_UNSET || nextTimeUs > durationUs;
            }
        }
    }
}
