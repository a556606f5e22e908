/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Chooses, for each renderer, the tracks it plays.
 */
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class TrackSelector {

    /** One selection per renderer, null where a renderer plays nothing. */
    public abstract TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities,
            TrackGroupArray trackGroups) throws ExoPlaybackException;
}
