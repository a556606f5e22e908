/*
 * In-memory MediaPeriod exposing one track of TIMED_DATA_FORMAT built from a TimedData list.
 * Nothing is loaded: preparation completes synchronously, continueLoading returns false and the
 * buffered position is end of source. selectTracks creates a fresh TimedDataSampleStream over the
 * list. That stream marshals each TimedData into the renderer's buffer in list order and then
 * signals end of stream. The list is expected in time order, as TimedDataSource sorts it.
 */
package net.p4p.arms.engine.exoplayer.timeddata;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import net.p4p.arms.prompts.ParcelUtils;

import java.io.IOException;
import java.util.List;

public class TimedDataSampleSource implements MediaPeriod {

    /**
     * Its sample MIME type is what TimedDataRenderer.supportsFormat compares against,
     * case-insensitively.
     */
    public static Format TIMED_DATA_FORMAT = Format.createSampleFormat("timeddata", "/timeddata", 0L);

    private TrackGroupArray trackGroups;
    private List<TimedData> samples;
    private TimedDataSampleStream sampleStream;

    private static final class TimedDataSampleStream implements SampleStream {

        private int nextSampleIndex;
        List<TimedData> samples;

        public TimedDataSampleStream(List<TimedData> samples) {
            this.samples = samples;
            nextSampleIndex = 0;
        }

        @Override
        public void skipToKeyframeBefore(long positionUs) {
            nextSampleIndex = 0;
            for (int i = 0; i < samples.size(); i++) {
                TimedData sample = samples.get(i);
                if (sample.getTimeUs() > positionUs) {
                    return;
                } else {
                    nextSampleIndex = i;
                }
            }
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
            // The format is handed out before any sample whenever the caller asks for it.
            if (formatRequired) {
                formatHolder.format = TIMED_DATA_FORMAT;
                return C.RESULT_FORMAT_READ;
            }
            // A flags-only request gets nothing, so the read index does not advance.
            if (buffer.isFlagsOnly()) {
                return C.RESULT_NOTHING_READ;
            }
            if (nextSampleIndex < samples.size()) {
                TimedData sample = samples.get(nextSampleIndex);
                buffer.timeUs = sample.getTimeUs();
                byte[] bytes = ParcelUtils.marshall(sample);
                // The buffer grows if needed so that the whole parceled sample fits.
                buffer.ensureSpaceForWrite(bytes.length);
                buffer.data.put(bytes);
                nextSampleIndex++;
            } else {
                // Past the last sample every read yields an empty end-of-stream buffer.
                buffer.clear();
                buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
            }
            return C.RESULT_BUFFER_READ;
        }

        @Override
        public void maybeThrowError() throws IOException {

        }
    }

    public TimedDataSampleSource(List<TimedData> samples) {
        this.samples = samples;
    }

    @Override
    public void prepare(Callback callback) {
        callback.onPrepared(this);
    }

    @Override
    public void maybeThrowPrepareError() throws IOException {

    }

    @Override
    public TrackGroupArray getTrackGroups() {
        if (trackGroups == null) {
            TrackGroup[] groups = new TrackGroup[1];
            groups[0] = new TrackGroup(TIMED_DATA_FORMAT);
            trackGroups = new TrackGroupArray(groups);
        }
        return trackGroups;
    }

    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // Only the first non-null selection receives a stream.
        int streamIndex = -1;
        for (int i = 0; i < selections.length; i++) {
            if (selections[i] != null) {
                streamIndex = i;
                break;
            }
        }
        sampleStream = new TimedDataSampleStream(samples);
        streams[streamIndex] = sampleStream;
        // The stream is always new, so the reset flag is always raised.
        streamResetFlags[streamIndex] = true;
        return positionUs;
    }

    @Override
    public void discardBuffer(long timeUs) {

    }

    @Override
    public boolean continueLoading(long timeUs) {
        return false;
    }

    @Override
    public long getNextLoadPositionUs() {
        return C.TIME_END_OF_SOURCE;
    }

    public long getDurationUs() {
        // Returns the largest sample time, or 0 for an empty list.
        long maxTime = 0;
        for (TimedData data : samples) {
            if (data.getTimeUs() > maxTime) {
                maxTime = data.getTimeUs();
            }
        }
        return maxTime;
    }

    @Override
    public long seekToUs(long positionUs) {
        // Every requested position is accepted exactly as given.
        return positionUs;
    }

    @Override
    public long readDiscontinuity() {
        return C.TIME_UNSET;
    }

    @Override
    public long getBufferedPositionUs() {
        return C.TIME_END_OF_SOURCE;
    }
}
