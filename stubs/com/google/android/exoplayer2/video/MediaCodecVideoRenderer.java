/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). A placeholder video renderer (see
 * MediaCodecRenderer): it draws no frame.
 */
package com.google.android.exoplayer2.video;

import android.content.Context;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class MediaCodecVideoRenderer extends MediaCodecRenderer {

    public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector) {
        // Context and selector are ignored; ExoPlayer's renderer uses the selector to pick
        // decoders.
        super(C.TRACK_TYPE_VIDEO, "video/");
    }
}
