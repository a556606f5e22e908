/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). The base of the renderers: keeps the state, the
 * stream and its offset, and reads samples from the stream.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleStream;

public abstract class BaseRenderer implements Renderer, RendererCapabilities {

    private final int trackType;
    private int index;
    private int state;
    private SampleStream stream;
    private long streamOffsetUs;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public final int getTrackType() {
        return trackType;
    }

    @Override
    public final RendererCapabilities getCapabilities() {
        return this;
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final void enable(Format[] formats, SampleStream stream, long positionUs, boolean joining,
            long offsetUs) throws ExoPlaybackException {
        // No state check and no onEnabled or onStreamChanged hook: the library's enable requires a
        // disabled renderer and calls both before onPositionReset.
        state = STATE_ENABLED;
        this.stream = stream;
        streamOffsetUs = offsetUs;
        onPositionReset(positionUs, joining);
    }

    @Override
    public final void start() {
        // No state check and no onStarted hook here, nor onStopped in stop, unlike the library.
        state = STATE_STARTED;
    }

    @Override
    public final void resetPosition(long positionUs) throws ExoPlaybackException {
        onPositionReset(positionUs, false);
    }

    @Override
    public final void stop() {
        state = STATE_ENABLED;
    }

    @Override
    public final void disable() {
        state = STATE_DISABLED;
        stream = null;
        onDisabled();
    }

    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
    }

    protected void onDisabled() {
    }

    protected final int getIndex() {
        return index;
    }

    /** Reads from the stream; a sample's time comes out on the renderer's time line. */
    protected final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        int result = stream.readData(formatHolder, buffer, formatRequired);
        if (result == C.RESULT_BUFFER_READ && !buffer.isEndOfStream()) {
            buffer.timeUs += streamOffsetUs;
        }
        return result;
    }
}
