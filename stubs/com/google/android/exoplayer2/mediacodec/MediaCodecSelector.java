/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Would choose the platform decoders; nothing is
 * decoded.
 */
package com.google.android.exoplayer2.mediacodec;

public interface MediaCodecSelector {

    /**
     * Picks no decoder here; ExoPlayer's DEFAULT queries the platform's codecs.
     */
    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
