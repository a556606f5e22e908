/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Maps each track group to the renderer that
 * supports its formats best (the first such renderer on a tie), then lets the subclass select.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

public abstract class MappingTrackSelector extends TrackSelector {

    @Override
    public final TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities,
            TrackGroupArray trackGroups) throws ExoPlaybackException {
        int rendererCount = rendererCapabilities.length;
        List<List<TrackGroup>> groups = new ArrayList<>();
        List<List<int[]>> supports = new ArrayList<>();
        for (int i = 0; i < rendererCount; i++) {
            groups.add(new ArrayList<>());
            supports.add(new ArrayList<>());
        }
        for (int g = 0; g < trackGroups.length; g++) {
            TrackGroup group = trackGroups.get(g);
            int bestRenderer = -1;
            int bestSupport = RendererCapabilities.FORMAT_UNSUPPORTED_TYPE;
            for (int r = 0; r < rendererCount; r++) {
                for (int t = 0; t < group.length; t++) {
                    int support = rendererCapabilities[r].supportsFormat(group.getFormat(t));
                    // Compares the raw supportsFormat values; ExoPlayer masks them with
                    // FORMAT_SUPPORT_MASK first, so extra flag bits cannot sway the choice.
                    if (support > bestSupport) {
                        bestRenderer = r;
                        bestSupport = support;
                    }
                }
            }
            // A group that every renderer rejects goes to no renderer and is dropped; ExoPlayer's
            // selector keeps such groups as unassociated ones.
            if (bestRenderer != -1) {
                int[] formatSupport = new int[group.length];
                for (int t = 0; t < group.length; t++) {
                    formatSupport[t] = rendererCapabilities[bestRenderer].supportsFormat(group.getFormat(t));
                }
                groups.get(bestRenderer).add(group);
                supports.get(bestRenderer).add(formatSupport);
            }
        }
        TrackGroupArray[] rendererTrackGroups = new TrackGroupArray[rendererCount];
        int[][][] rendererFormatSupports = new int[rendererCount][][];
        for (int r = 0; r < rendererCount; r++) {
            rendererTrackGroups[r] = new TrackGroupArray(groups.get(r).toArray(new TrackGroup[0]));
            rendererFormatSupports[r] = supports.get(r).toArray(new int[0][]);
        }
        return selectTracks(rendererCapabilities, rendererTrackGroups, rendererFormatSupports);
    }

    protected abstract TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities,
            TrackGroupArray[] rendererTrackGroupArrays, int[][][] rendererFormatSupports) throws ExoPlaybackException;
}
