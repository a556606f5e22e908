/*
 * Gives ExoPlayer a synthetic single-track period for a countdown lasting durationSeconds. There
 * is nothing to load, so preparation completes at once and buffering always reports end of source.
 * After track selection, a sample stream emits one int sample per second holding the seconds
 * remaining, from durationSeconds down to zero, then ends. Seeking moves the stream to the whole
 * second that contains the target.
 */
package net.p4p.arms.recovery;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import java.io.IOException;

public class RecoveryPeriod implements MediaPeriod {

    /**
     * The format for recovery samples.
     */
    public static Format recoveryFormat = Format.createSampleFormat( "recovery", "/recovery", 0L);

    private int durationSeconds;

    public RecoveryPeriod(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    private RecoverySampleStream sampleStream;
    private TrackGroupArray trackGroups;

    @Override
    public void prepare(MediaPeriod.Callback callback) {
        // Reports prepared synchronously, since no data has to be loaded.
        callback.onPrepared(this);
    }
    @Override
    public void maybeThrowPrepareError() throws IOException {
        // Do nothing.
    }
    @Override
    public TrackGroupArray getTrackGroups() {
        // Built lazily once; every later call returns the same array.
        if (trackGroups == null) {
            TrackGroup trackGroup
                    = new TrackGroup(recoveryFormat);
            trackGroups = new TrackGroupArray(trackGroup);
        }
        return trackGroups;
    }
    @Override
    public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
                            boolean[] streamResetFlags, long positionUs) {

        // At least one selection must be non-null, or the array stores below fail with index -1.
        int streamIndex = -1;
        for (int i = 0; i < selections.length; i++) {
            if (selections[i] != null) {
                streamIndex = i;
                break;
            }
        }

        // A new stream is created on every selection, so the countdown restarts from its first
        // sample; mayRetainStreamFlags is not consulted.
        sampleStream = new RecoverySampleStream(durationSeconds);
        streams[streamIndex] = sampleStream;
        streamResetFlags[streamIndex] = true;

        return positionUs;
    }
    @Override
    public void discardBuffer(long positionUs) {
        // Do nothing.
    }
    @Override
    public long getBufferedPositionUs() {
        return C.TIME_END_OF_SOURCE;
    }
    @Override
    public long seekToUs(long positionUs) {
        if (sampleStream != null) {
            // Seeking before tracks are selected only returns the position.
            sampleStream.skipToKeyframeBefore(positionUs);
        }
        return positionUs;
    }

    @Override
    public long getNextLoadPositionUs() {
        return C.TIME_END_OF_SOURCE;
    }
    @Override
    public boolean continueLoading(long positionUs) {
        // Nothing is ever loaded; samples are generated on demand in readData.
        return false;
    }

    @Override
    public long readDiscontinuity() {
        return C.TIME_UNSET;
    }

    public long getDurationUs() {
        // For example, 30 seconds gives 30,000,000 µs.
        return 1000000L * durationSeconds;
    }

    /**
     * A sample stream that emits one sample per second, counting down
     * to zero, and then ends.
     */
    private static final class RecoverySampleStream implements SampleStream {

        /**
         * Number of seconds to count down; the stream emits one more sample than this.
         */
        private final int sampleCount;

        private int currentSample;

        public RecoverySampleStream(int sampleCount) {
            this.sampleCount = sampleCount;
            this.currentSample = 0;
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public void maybeThrowError() throws IOException {
            // Do nothing.
        }

        @Override
        public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer,
                              boolean formatRequired) {
            // The format is delivered before any sample when the caller asks for it.
            if (formatRequired) {
                formatHolder.format = recoveryFormat;
                return C.RESULT_FORMAT_READ;
            } else if (buffer.isFlagsOnly()) {
                return C.RESULT_NOTHING_READ;
            }

            // Emits sampleCount + 1 samples. For sampleCount 3 the values are 3, 2, 1 and 0 at 0,
            // 1, 2 and 3 seconds, followed by end of stream.
            if (currentSample < sampleCount + 1) {
                // Allocate and populate the buffer.
                buffer.timeUs = currentSample * 1000000L;
                // Makes sure data can hold the four bytes of the int.
                buffer.ensureSpaceForWrite(4);
                buffer.data.putInt(sampleCount - currentSample);
                currentSample++;
            } else {
                // Cleared first so no leftover bytes accompany the end-of-stream flag.
                buffer.clear();
                buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
            }

            return C.RESULT_BUFFER_READ;
        }

        @Override
        public void skipToKeyframeBefore(long timeUs) {
            // Truncates to whole seconds. Seeking to 2,500,000 µs resumes at sample 2, which holds
            // sampleCount - 2.
            currentSample = (int) (timeUs / 1000000L);
        }


    }
}
