/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). The samples of one track, read by a renderer.
 */
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

import java.io.IOException;

public interface SampleStream {

    boolean isReady();

    void maybeThrowError() throws IOException;

    /** C.RESULT_FORMAT_READ, C.RESULT_BUFFER_READ or C.RESULT_NOTHING_READ. */
    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired);

    void skipToKeyframeBefore(long timeUs);
}
