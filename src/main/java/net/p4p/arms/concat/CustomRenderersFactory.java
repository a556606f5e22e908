/*
 * Builds the player's renderer list from the default set, with two changes: audio gets three
 * index-tagged renderers instead of the default ones, and two extra renderers follow the default
 * miscellaneous ones. The track selector later reads each audio renderer's index to give it its
 * own audio group, and the player finds the extra renderers by class to attach its listeners. A
 * renderer's position in this list is also its position in the selector's arrays.
 */
package net.p4p.arms.concat;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioProcessor;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.MetadataRenderer;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import net.p4p.arms.recovery.RecoveryRenderer;
import net.p4p.arms.engine.exoplayer.timeddata.TimedDataRenderer;

import java.util.ArrayList;

public class CustomRenderersFactory extends DefaultRenderersFactory {


    public CustomRenderersFactory(Context context) {
        super(context);

    }

    @Override
    protected void buildMiscRenderers(Context context, Handler eventHandler, int extensionRendererMode, ArrayList<Renderer> out) {
        // Default miscellaneous renderers come first; the two added after them run on the event
        // handler's looper, so eventHandler must not be null here.
        super.buildMiscRenderers(context, eventHandler, extensionRendererMode, out);
        out.add(new RecoveryRenderer(eventHandler.getLooper()));
        out.add(new TimedDataRenderer(eventHandler.getLooper()));
    }

    /**
     * Replaces the default audio renderers with one renderer per track index (1 to 3).
     */
    @Override
    protected void buildAudioRenderers(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, AudioProcessor[] audioProcessors, Handler eventHandler, AudioRendererEventListener eventListener, int extensionRendererMode, ArrayList<Renderer> out) {

        // The parent is never called, so only these three audio renderers exist and at most three
        // audio groups can play at once; further groups get no renderer. Each uses the default
        // codec selector and, through the true flag, plays clear samples without waiting for keys.
        CustomAudioRenderer renderer =
                new CustomAudioRenderer(1, MediaCodecSelector.DEFAULT,
                        drmSessionManager, true, eventHandler, eventListener,
                        AudioCapabilities.getCapabilities(context), audioProcessors);
        out.add(renderer);

        // The variable is reused, but each instance is already in the list before it is replaced,
        // so all three remain. Indices run 1, 2, 3 because the selector maps index k to group k-1.
        renderer =
                new CustomAudioRenderer(2, MediaCodecSelector.DEFAULT,
                        drmSessionManager, true, eventHandler, eventListener,
                        AudioCapabilities.getCapabilities(context), audioProcessors);
        out.add(renderer);

        renderer =
                new CustomAudioRenderer(3, MediaCodecSelector.DEFAULT,
                        drmSessionManager, true, eventHandler, eventListener,
                        AudioCapabilities.getCapabilities(context), audioProcessors);
        out.add(renderer);

    }

    @Override
    public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener, AudioRendererEventListener audioRendererEventListener, TextRenderer.Output textRendererOutput, MetadataRenderer.Output metadataRendererOutput) {
        // Plain pass-through; the parent calls the build methods above in its fixed order and
        // returns the collected renderers as an array.
        return super.createRenderers(eventHandler, videoRendererEventListener, audioRendererEventListener, textRendererOutput, metadataRendererOutput);
    }
}
