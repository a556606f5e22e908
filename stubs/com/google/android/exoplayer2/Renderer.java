/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). A renderer: the player enables it with a
 * sample stream, then calls render as time advances.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.SampleStream;

public interface Renderer {

    int STATE_DISABLED = 0;
    int STATE_ENABLED = 1;
    int STATE_STARTED = 2;

    int getTrackType();

    RendererCapabilities getCapabilities();

    void setIndex(int index);

    int getState();

    void enable(Format[] formats, SampleStream stream, long positionUs, boolean joining, long offsetUs)
            throws ExoPlaybackException;

    void start();

    void resetPosition(long positionUs) throws ExoPlaybackException;

    void stop();

    void disable();

    /**
     * No replaceStream, setCurrentStreamFinal or maybeThrowStreamError, which the library's
     * renderer interface has.
     */
    void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException;

    boolean isReady();

    boolean isEnded();
}
