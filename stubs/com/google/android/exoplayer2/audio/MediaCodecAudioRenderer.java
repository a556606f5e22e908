/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). A placeholder audio renderer (see
 * MediaCodecRenderer): it plays no sound.
 */
package com.google.android.exoplayer2.audio;

import android.os.Handler;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class MediaCodecAudioRenderer extends MediaCodecRenderer {

    public MediaCodecAudioRenderer(MediaCodecSelector mediaCodecSelector,
            DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys,
            Handler eventHandler, AudioRendererEventListener eventListener, AudioCapabilities audioCapabilities,
            AudioProcessor... audioProcessors) {
        // All arguments are ignored here; ExoPlayer's renderer decodes through MediaCodec and
        // plays through an AudioTrack.
        super(C.TRACK_TYPE_AUDIO, "audio/");
    }
}
