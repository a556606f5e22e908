/*
 * Wraps one ExoPlayer MediaSource with its start position and the periods created from it, each
 * kept as a Segment with its duration. Once timeline is set, addSegments creates one period per
 * timeline period. getOffsetUs then places a period on the combined time line, maybeThrowError
 * passes on the prepare errors of the periods, and releaseSegments hands the periods back to the
 * source and empties the list.
 */
package net.p4p.arms.concat;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaSourceHolder {

    public final MediaSource mediaSource;
    /**
     * Time at which this source begins; getOffsetUs adds it to every offset.
     */
    public final long startPositionUs;

    /**
     * Must be set before addSegments, which reads its period count and durations.
     */
    public Timeline timeline;
    public List<Segment> segments;
    public boolean prepared;

    public MediaSourceHolder(MediaSource mediaSource, long startPositionUs) {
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
        // childIndex must not exceed the number of segments. With a start of 1,000,000 us and
        // segments of 2,000,000 and 3,000,000 us, index 0 gives 1,000,000 and index 2 gives
        // 6,000,000.
        long offsetUs = 0;
        for (int index = 0; index < childIndex; index++) {
            offsetUs += segments.get(index).durationUs;
        }
        return startPositionUs + offsetUs;
    }

    public void addSegments(Allocator allocator, long startPositionUs) {
        // Appends to any segments already held. The startPositionUs parameter goes to
        // createPeriod, while getOffsetUs uses the field of the same name.
        int segmentCount = timeline.getPeriodCount();
        for (int i = 0; i < segmentCount; i++) {
            MediaPeriod mediaPeriod = mediaSource.createPeriod(i, allocator, startPositionUs);
            // Each duration comes from the timeline period at the same index, so segment i matches
            // period i.
            segments.add(new Segment(mediaPeriod, timeline.getPeriod(i, new Timeline.Period()).getDurationUs()));
        }
    }

    public void maybeThrowError() throws IOException {
        for (Segment segment : segments) {
            // Stops at the first period that throws; the later ones are not checked.
            segment.mediaPeriod.maybeThrowPrepareError();
        }
    }

    public void releaseSegments() {
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            // Each period is released to the source that created it before the list is cleared, so
            // getOffsetUs and maybeThrowError see no segments afterwards.
            mediaSource.releasePeriod(segment.mediaPeriod);
        }
        segments.clear();
    }

    /**
     * An inner class, so each Segment keeps a reference to its holder.
     */
    public final class Segment {

        public final MediaPeriod mediaPeriod;
        public final long durationUs;

        /**
         * Not set by this class; stays null until other code assigns it.
         */
        public SampleStream sampleStream;

        public Segment(MediaPeriod mediaPeriod, long durationUs) {
            this.mediaPeriod = mediaPeriod;
            this.durationUs = durationUs;
        }

    }

}
