package net.p4p.arms.engine.exoplayer.timeddata;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.MediaPeriod;
import net.p4p.arms.engine.exoplayer.timeddata.SampleStream;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import net.p4p.arms.prompts.ParcelUtils;

import java.io.IOException;
import java.util.List;

public class TimedDataSampleSource implements MediaPeriod {

    public static Format TIMED_DATA_FORMAT = Format.a("timeddata", "/timeddata", 0L);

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
        public void O(long positionUs) {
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
        public int a(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
            if (formatRequired) {
                formatHolder.format = TIMED_DATA_FORMAT;
                return C.RESULT_FORMAT_READ;
            }
            if (buffer.fA()) {
                return C.RESULT_NOTHING_READ;
            }
            if (nextSampleIndex < samples.size()) {
                TimedData sample = samples.get(nextSampleIndex);
                buffer.Rab = sample.getTimeUs();
                byte[] bytes = ParcelUtils.marshall(sample);
                buffer._e(bytes.length);
                buffer.data.put(bytes);
                nextSampleIndex++;
            } else {
                buffer.clear();
                buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
            }
            return C.RESULT_BUFFER_READ;
        }

        @Override
        public void rb() throws IOException {

        }
    }

    public TimedDataSampleSource(List<TimedData> samples) {
        this.samples = samples;
    }

    @Override
    public void a(Callback callback) {
        callback.b(this);
    }

    @Override
    public void ff() throws IOException {

    }

    @Override
    public TrackGroupArray Hg() {
        if (trackGroups == null) {
            TrackGroup[] groups = new TrackGroup[1];
            groups[0] = new TrackGroup(TIMED_DATA_FORMAT);
            trackGroups = new TrackGroupArray(groups);
        }
        return trackGroups;
    }

    @Override
    public long a(TrackSelection[] groups, boolean[] toCleaFlags, SampleStream[] streams, boolean[] mayRetainStreamFlags, long positionUs) {
        int streamIndex = -1;
        for (int i = 0; i < groups.length; i++) {
            if (groups[i] != null) {
                streamIndex = i;
                break;
            }
        }
        sampleStream = new TimedDataSampleStream(samples);
        streams[streamIndex] = sampleStream;
        mayRetainStreamFlags[streamIndex] = true;
        return positionUs;
    }

    @Override
    public void N(long timeUs) {

    }

    @Override
    public boolean P(long timeUs) {
        return false;
    }

    @Override
    public long Ca() {
        return C.TIME_END_OF_SOURCE;
    }

    @Override
    public long getDurationUs() {
        long maxTime = 0;
        for (TimedData data : samples) {
            if (data.getTimeUs() > maxTime) {
                maxTime = data.getTimeUs();
            }
        }
        return maxTime;
    }

    @Override
    public long u(long positionUs) {
        return positionUs;
    }

    @Override
    public long tc() {
        return C.TIME_UNSET;
    }

    @Override
    public long ah() {
        return C.TIME_END_OF_SOURCE;
    }
}
