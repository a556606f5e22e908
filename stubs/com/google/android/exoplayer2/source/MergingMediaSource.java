/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Plays several sources side by side: the
 * timeline is the first source's, and each period merges the children's periods, their tracks
 * and streams.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MergingMediaSource implements MediaSource {

    private final MediaSource[] mediaSources;
    private final Timeline[] timelines;
    private Object primaryManifest;

    public MergingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
        timelines = new Timeline[mediaSources.length];
    }

    @Override
    public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
        for (int i = 0; i < mediaSources.length; i++) {
            int index = i;
            mediaSources[i].prepareSource(player, false, (timeline, manifest) -> {
                timelines[index] = timeline;
                if (index == 0) {
                    primaryManifest = manifest;
                }
                // Reports the first source's timeline once every child has reported, without
                // comparing the timelines; ExoPlayer's merging source fails with an
                // IllegalMergeException when the children's period counts differ.
                for (Timeline each : timelines) {
                    if (each == null) {
                        return;
                    }
                }
                listener.onSourceInfoRefreshed(timelines[0], primaryManifest);
            });
        }
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public MediaPeriod createPeriod(int index, Allocator allocator, long positionUs) {
        MediaPeriod[] periods = new MediaPeriod[mediaSources.length];
        for (int i = 0; i < periods.length; i++) {
            periods[i] = mediaSources[i].createPeriod(index, allocator, positionUs);
        }
        return new MergingMediaPeriod(periods);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        MergingMediaPeriod mergingPeriod = (MergingMediaPeriod) mediaPeriod;
        for (int i = 0; i < mediaSources.length; i++) {
            mediaSources[i].releasePeriod(mergingPeriod.periods[i]);
        }
    }

    @Override
    public void releaseSource() {
        for (MediaSource mediaSource : mediaSources) {
            mediaSource.releaseSource();
        }
    }

    private static final class MergingMediaPeriod implements MediaPeriod, MediaPeriod.Callback {

        final MediaPeriod[] periods;
        private Callback callback;
        private int pendingChildPrepareCount;
        private TrackGroupArray trackGroups;

        MergingMediaPeriod(MediaPeriod[] periods) {
            this.periods = periods;
        }

        @Override
        public void prepare(Callback callback) {
            this.callback = callback;
            pendingChildPrepareCount = periods.length;
            for (MediaPeriod period : periods) {
                period.prepare(this);
            }
        }

        @Override
        public void onPrepared(MediaPeriod ignored) {
            if (--pendingChildPrepareCount > 0) {
                return;
            }
            List<TrackGroup> groups = new ArrayList<>();
            for (MediaPeriod period : periods) {
                TrackGroupArray periodGroups = period.getTrackGroups();
                for (int j = 0; j < periodGroups.length; j++) {
                    groups.add(periodGroups.get(j));
                }
            }
            trackGroups = new TrackGroupArray(groups.toArray(new TrackGroup[groups.size()]));
            callback.onPrepared(this);
        }

        @Override
        public void onContinueLoadingRequested(MediaPeriod source) {
            if (trackGroups != null) {
                callback.onContinueLoadingRequested(this);
            }
        }

        @Override
        public void maybeThrowPrepareError() throws IOException {
            for (MediaPeriod period : periods) {
                period.maybeThrowPrepareError();
            }
        }

        @Override
        public TrackGroupArray getTrackGroups() {
            return trackGroups;
        }

        /** Each child gets the selections of its own track groups; a child with none is left alone. */
        @Override
        public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
                boolean[] streamResetFlags, long positionUs) {
            for (MediaPeriod period : periods) {
                TrackSelection[] childSelections = new TrackSelection[selections.length];
                boolean selected = false;
                for (int i = 0; i < selections.length; i++) {
                    if (selections[i] != null && period.getTrackGroups().indexOf(selections[i].getTrackGroup()) != -1) {
                        childSelections[i] = selections[i];
                        selected = true;
                    }
                }
                if (!selected) {
                    continue;
                }
                SampleStream[] childStreams = new SampleStream[streams.length];
                // The position the child returns is dropped, and the requested one is given back;
                // ExoPlayer's merging period returns the position its first child settles on and
                // fails if another child settles elsewhere.
                period.selectTracks(childSelections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
                for (int i = 0; i < streams.length; i++) {
                    if (childSelections[i] != null) {
                        streams[i] = childStreams[i];
                    }
                }
            }
            return positionUs;
        }

        @Override
        public void discardBuffer(long positionUs) {
            for (MediaPeriod period : periods) {
                period.discardBuffer(positionUs);
            }
        }

        @Override
        public long readDiscontinuity() {
            long positionUs = C.TIME_UNSET;
            for (MediaPeriod period : periods) {
                long childPositionUs = period.readDiscontinuity();
                // Keeps the first child's discontinuity that is set, and no other child is moved
                // to it; ExoPlayer's merging period seeks the other children to the first child's
                // discontinuity.
                if (positionUs == C.TIME_UNSET) {
                    positionUs = childPositionUs;
                }
            }
            return positionUs;
        }

        @Override
        public long getBufferedPositionUs() {
            long positionUs = Long.MAX_VALUE;
            for (MediaPeriod period : periods) {
                long childPositionUs = period.getBufferedPositionUs();
                if (childPositionUs != C.TIME_END_OF_SOURCE) {
                    positionUs = Math.min(positionUs, childPositionUs);
                }
            }
            return positionUs == Long.MAX_VALUE ? C.TIME_END_OF_SOURCE : positionUs;
        }

        @Override
        public long seekToUs(long positionUs) {
            for (MediaPeriod period : periods) {
                // Each child's returned position is ignored; ExoPlayer's merging period seeks the
                // rest to the first child's result and fails if they disagree.
                period.seekToUs(positionUs);
            }
            return positionUs;
        }

        @Override
        public long getNextLoadPositionUs() {
            long positionUs = Long.MAX_VALUE;
            for (MediaPeriod period : periods) {
                long childPositionUs = period.getNextLoadPositionUs();
                if (childPositionUs != C.TIME_END_OF_SOURCE) {
                    positionUs = Math.min(positionUs, childPositionUs);
                }
            }
            return positionUs == Long.MAX_VALUE ? C.TIME_END_OF_SOURCE : positionUs;
        }

        @Override
        public boolean continueLoading(long positionUs) {
            boolean madeProgress = false;
            for (MediaPeriod period : periods) {
                madeProgress |= period.continueLoading(positionUs);
            }
            return madeProgress;
        }
    }
}
