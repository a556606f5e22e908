/*
 * Audio renderer from the media library that also carries a fixed track index, so several
 * instances can run side by side and each be pointed at a different audio group during track
 * selection. Decoding is otherwise unchanged; every argument but the index goes straight to the
 * parent.
 */
package net.p4p.arms.concat;

import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class CustomAudioRenderer extends MediaCodecAudioRenderer {

    /**
     * One-based and set once; the track selector subtracts one to pick the matching audio group,
     * so 1 means the first group.
     */
    private final int trackIndex;

    public CustomAudioRenderer(int trackIndex, MediaCodecSelector mediaCodecSelector, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, boolean playClearSamplesWithoutKeys, Handler eventHandler, AudioRendererEventListener eventListener, AudioCapabilities audioCapabilities, AudioProcessor... audioProcessors) {
        super(mediaCodecSelector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler, eventListener, audioCapabilities, audioProcessors);
        this.trackIndex = trackIndex;
    }

    /**
     * Track index this renderer plays; read by {@link CustomTrackSelector}.
     */
    public int getTrackIndex() {
        return trackIndex;
    }
}
