/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). An error of a renderer or a source, reported
 * to ExoPlayer.EventListener.onPlayerError.
 */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    /**
     * No type field or typed getters: a source error is told apart only by rendererIndex being
     * C.INDEX_UNSET.
     */
    public final int rendererIndex;

    private ExoPlaybackException(Throwable cause, int rendererIndex) {
        super(cause);
        this.rendererIndex = rendererIndex;
    }

    public static ExoPlaybackException createForRenderer(Exception cause, int rendererIndex) {
        return new ExoPlaybackException(cause, rendererIndex);
    }

    public static ExoPlaybackException createForSource(Exception cause) {
        return new ExoPlaybackException(cause, C.INDEX_UNSET);
    }
}
