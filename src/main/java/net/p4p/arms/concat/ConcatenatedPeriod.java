package net.p4p.arms.concat;

import com.google.android.exoplayer2.e.l_2;
import com.google.android.exoplayer2.e.m_2;
import com.google.android.exoplayer2.e.q;
import com.google.android.exoplayer2.x;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConcatenatedPeriod {

    public final m_2 mediaSource;
    public final long startPositionUs;

    public x timeline;
    public List<Segment> segments;
    public boolean prepared;

    public ConcatenatedPeriod(m_2 mediaSource, long startPositionUs) {
        this.mediaSource = mediaSource;
        this.startPositionUs = startPositionUs;
        segments = new ArrayList<>();
    }

    /**
     * Returns the start position plus the durations of all segments before the given one.
     *
     * @param childIndex The child period index.
     * @return The offset in microseconds.
     */
    public long getOffsetUs(int childIndex) {
        long offsetUs = 0;
        for (int index = 0; index < childIndex; index++) {
            offsetUs += segments.get(index).mediaPeriod.getDurationUs();
        }
        return startPositionUs + offsetUs;
    }

    public void addSegments(com.google.android.exoplayer2.h.b_2 allocator, long startPositionUs) {
        int segmentCount = timeline.Pz();
        for (int i = 0; i < segmentCount; i++) {
            l_2 mediaPeriod = mediaSource.a(i, allocator, startPositionUs);
            segments.add(new Segment(mediaPeriod));
        }
    }

    public void maybeThrowError() throws IOException {
        for (Segment segment : segments) {
            segment.mediaPeriod.ff();
        }
    }

    public void releaseSegments() {
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            mediaSource.a(segment.mediaPeriod);
        }
    }

    public final class Segment {

        public final l_2 mediaPeriod;

        public q renderer;

        public Segment(l_2 mediaPeriod) {
            this.mediaPeriod = mediaPeriod;
        }

    }

}
