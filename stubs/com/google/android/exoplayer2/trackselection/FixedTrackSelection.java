/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). One track of a group.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

public final class FixedTrackSelection implements TrackSelection {

    private final TrackGroup group;
    private final int track;

    public FixedTrackSelection(TrackGroup group, int track) {
        this.group = group;
        this.track = track;
    }

    @Override
    public TrackGroup getTrackGroup() {
        return group;
    }

    @Override
    public int length() {
        return 1;
    }

    @Override
    public Format getFormat(int index) {
        // Any index gives the one selected format; ExoPlayer's version accepts index 0 only.
        return group.getFormat(track);
    }
}
