/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Gives each renderer the first supported track
 * of the first group mapped to it, through the factory when one is given.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;

public class DefaultTrackSelector extends MappingTrackSelector {

    private final TrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector() {
        this(null);
    }

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }

    @Override
    protected TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities,
            TrackGroupArray[] rendererTrackGroupArrays, int[][][] rendererFormatSupports) throws ExoPlaybackException {
        TrackSelection[] selections = new TrackSelection[rendererCapabilities.length];
        for (int r = 0; r < selections.length; r++) {
            for (int g = 0; g < rendererTrackGroupArrays[r].length && selections[r] == null; g++) {
                for (int t = 0; t < rendererFormatSupports[r][g].length; t++) {
                    // Any support level above FORMAT_UNSUPPORTED_TYPE counts, including an
                    // unsupported subtype; ExoPlayer's selector accepts only FORMAT_HANDLED
                    // tracks, or tracks that exceed capabilities when it is allowed to.
                    if (rendererFormatSupports[r][g][t] != RendererCapabilities.FORMAT_UNSUPPORTED_TYPE) {
                        selections[r] = adaptiveTrackSelectionFactory != null
                                ? adaptiveTrackSelectionFactory.createTrackSelection(rendererTrackGroupArrays[r].get(g), t)
                                : new FixedTrackSelection(rendererTrackGroupArrays[r].get(g), t);
                        break;
                    }
                }
            }
        }
        return selections;
    }
}
