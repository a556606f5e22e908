/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). A placeholder for a decoding renderer: it
 * plays the formats whose mime type starts with its prefix by taking each sample off its stream
 * once the position reaches the sample's time, decoding nothing, and ends with the stream.
 */
package com.google.android.exoplayer2.mediacodec;

import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;

public abstract class MediaCodecRenderer extends BaseRenderer {

    private final String mimeTypePrefix;
    private final FormatHolder formatHolder = new FormatHolder();
    private final DecoderInputBuffer buffer = new DecoderInputBuffer(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
    private boolean hasPendingSample;
    private boolean outputStreamEnded;

    protected MediaCodecRenderer(int trackType, String mimeTypePrefix) {
        super(trackType);
        this.mimeTypePrefix = mimeTypePrefix;
    }

    @Override
    public final int supportsFormat(Format format) {
        return format.sampleMimeType.startsWith(mimeTypePrefix) ? FORMAT_HANDLED : FORMAT_UNSUPPORTED_TYPE;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        // Due samples are dropped undecoded here; ExoPlayer's renderer feeds them to a MediaCodec
        // and releases its output.
        while (!outputStreamEnded) {
            if (!hasPendingSample) {
                buffer.clear();
                int result = readSource(formatHolder, buffer, false);
                if (result == C.RESULT_NOTHING_READ) {
                    return;
                } else if (result == C.RESULT_FORMAT_READ) {
                    continue;
                } else if (buffer.isEndOfStream()) {
                    outputStreamEnded = true;
                    return;
                }
                hasPendingSample = true;
            }
            if (buffer.timeUs > positionUs) {
                return;
            }
            hasPendingSample = false;
        }
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) {
        hasPendingSample = false;
        outputStreamEnded = false;
    }

    @Override
    public boolean isReady() {
        // Always ready here; ExoPlayer's renderer first needs a format and input or output it can
        // use.
        return true;
    }

    @Override
    public boolean isEnded() {
        return outputStreamEnded;
    }
}
