/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Builds one video renderer, the audio renderers
 * and any other renderers a subclass adds, in that order. The video and audio renderers are
 * placeholders that decode nothing.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.ArrayList;

public class DefaultRenderersFactory implements RenderersFactory {

    private static final int EXTENSION_RENDERER_MODE_OFF = 0;

    private final Context context;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener,
            AudioRendererEventListener audioRendererEventListener, TextRenderer.Output textRendererOutput,
            MetadataRenderer.Output metadataRendererOutput) {
        ArrayList<Renderer> renderers = new ArrayList<>();
        // Unlike the library's factory, no text or metadata renderer is built, the video renderer
        // gets neither the handler nor the video listener, and the text and metadata outputs are
        // ignored.
        renderers.add(new MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT));
        buildAudioRenderers(context, null, new AudioProcessor[0], eventHandler, audioRendererEventListener,
                EXTENSION_RENDERER_MODE_OFF, renderers);
        buildMiscRenderers(context, eventHandler, EXTENSION_RENDERER_MODE_OFF, renderers);
        return renderers.toArray(new Renderer[renderers.size()]);
    }

    protected void buildAudioRenderers(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
            AudioProcessor[] audioProcessors, Handler eventHandler, AudioRendererEventListener eventListener,
            int extensionRendererMode, ArrayList<Renderer> out) {
        out.add(new MediaCodecAudioRenderer(MediaCodecSelector.DEFAULT, drmSessionManager, true, eventHandler,
                eventListener, AudioCapabilities.getCapabilities(context), audioProcessors));
    }

    protected void buildMiscRenderers(Context context, Handler eventHandler, int extensionRendererMode,
            ArrayList<Renderer> out) {
    }
}
