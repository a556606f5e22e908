package net.p4p.arms.recovery;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.b.f_2;
import com.google.android.exoplayer2.e.l_2;
import com.google.android.exoplayer2.e.q;
import com.google.android.exoplayer2.e.t;
import com.google.android.exoplayer2.e.u;
import com.google.android.exoplayer2.g.g_2;

import java.io.IOException;

public class RecoveryPeriod implements l_2 {

    /**
     * The format for recovery samples.
     */
    public static Format recoveryFormat = Format.a( "recovery", "/recovery", 0L);

    private int durationSeconds;

    public RecoveryPeriod(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    private RecoverySampleStream sampleStream;
    private u trackGroups;

    @Override
    public void a(l_2.a_2 callback) {
        callback.b(this);
    }
    @Override
    public void ff() throws IOException {
        // Do nothing.
    }
    @Override
    public u Hg() {
        if (trackGroups == null) {
            t TrackGroup
                    = new t(recoveryFormat);
            trackGroups = new u(TrackGroup);
        }
        return trackGroups;
    }
    @Override
    public long a(g_2[] selections, boolean[] mayRetainStreamFlags, q[] streams,
                            boolean[] streamResetFlags, long positionUs) {

        int streamIndex = -1;
        for (int i = 0; i < selections.length; i++) {
            if (selections[i] != null) {
                streamIndex = i;
                break;
            }
        }

        sampleStream = new RecoverySampleStream(durationSeconds);
        streams[streamIndex] = sampleStream;
        streamResetFlags[streamIndex] = true;

        return positionUs;
    }
    @Override
    public void N(long positionUs) {
        // Do nothing.
    }
    @Override
    public long ah() {
        return Long.MIN_VALUE;
    }
    @Override
    public long u(long positionUs) {
        return positionUs;
    }

    @Override
    public long Ca() {
        return Long.MIN_VALUE;
    }
    @Override
    public boolean P(long positionUs) {
        return false;
    }

    @Override
    public long tc() {
        return -9223372036854775807L;
    }

    @Override
    public long getDurationUs() {
        return 1000000L * durationSeconds;
    }

    /**
     * A sample stream that emits one sample per second, counting down
     * to zero, and then ends.
     */
    private static final class RecoverySampleStream implements q {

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
        public void rb() throws IOException {
            // Do nothing.
        }

        @Override
        public int a(com.google.android.exoplayer2.l_2 formatHolder, f_2 buffer,
                              boolean formatRequired) {
            if (formatRequired) {
                formatHolder.format = recoveryFormat;
                return -5;
            } else if (buffer.fA()) {
                return -3;
            }

            if (currentSample < sampleCount + 1) {
                // Allocate and populate the buffer.
                buffer.Rab = currentSample * 1000000L;
                buffer._e(4);
                buffer.data.putInt(sampleCount - currentSample);
                currentSample++;
            } else {
                buffer.clear();
                buffer.setFlags(4);
            }

            return -4;
        }

        @Override
        public void O(long timeUs) {
            currentSample = (int) (timeUs / 1000000L);
        }


    }
}
