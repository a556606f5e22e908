/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). What a renderer can play; the track selector
 * asks each renderer for each format.
 */
package com.google.android.exoplayer2;

public interface RendererCapabilities {

    int FORMAT_UNSUPPORTED_TYPE = 0;
    /**
     * The levels between these two, and the adaptive support flags, are left out.
     */
    int FORMAT_HANDLED = 4;

    int getTrackType();

    /** FORMAT_UNSUPPORTED_TYPE, or a level up to FORMAT_HANDLED; the higher level wins a track. */
    int supportsFormat(Format format) throws ExoPlaybackException;
}
