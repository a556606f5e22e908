/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). A sample read from a stream: flags, time and
 * data. With replacement mode DISABLED and no data it carries flags only.
 */
package com.google.android.exoplayer2.decoder;

import com.google.android.exoplayer2.C;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {

    public static final int BUFFER_REPLACEMENT_MODE_DISABLED = 0;
    /**
     * No direct replacement mode here; ExoPlayer also offers one that allocates direct buffers.
     */
    public static final int BUFFER_REPLACEMENT_MODE_NORMAL = 1;

    private final int bufferReplacementMode;
    private int flags;

    public ByteBuffer data;
    public long timeUs;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** Makes room for length more bytes, keeping what was written; without room and without replacement it throws. */
    public void ensureSpaceForWrite(int length) {
        // Room is judged by remaining() here; ExoPlayer compares capacity with position plus
        // length, so a lowered limit can give a different answer.
        if (data == null || data.remaining() < length) {
            if (bufferReplacementMode == BUFFER_REPLACEMENT_MODE_DISABLED) {
                throw new IllegalStateException("Buffer too small (" + (data == null ? 0 : data.capacity())
                        + " < " + length + ")");
            }
            ByteBuffer larger = ByteBuffer.allocate((data == null ? 0 : data.position()) + length);
            if (data != null) {
                data.flip();
                larger.put(data);
            }
            data = larger;
        }
    }

    public final boolean isFlagsOnly() {
        return data == null && bufferReplacementMode == BUFFER_REPLACEMENT_MODE_DISABLED;
    }

    public final boolean isEndOfStream() {
        return (flags & C.BUFFER_FLAG_END_OF_STREAM) != 0;
    }

    public final boolean isDecodeOnly() {
        return (flags & C.BUFFER_FLAG_DECODE_ONLY) != 0;
    }

    public final void setFlags(int flags) {
        this.flags = flags;
    }

    public final void flip() {
        data.flip();
    }

    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
    }
}
