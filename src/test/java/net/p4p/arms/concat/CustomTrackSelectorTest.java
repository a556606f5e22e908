/*
 * Builds the app's real renderer list from CustomRenderersFactory and gives their capabilities to
 * CustomTrackSelector, together with four one-format groups: video, two audio layers and timed
 * data. It then checks, renderer by renderer, which group each one got. The expectation depends on
 * the renderer's type: a CustomAudioRenderer by its track index, a TimedDataRenderer the
 * timed-data group, renderer 0 the video, and any other renderer nothing.
 */
package net.p4p.arms.concat;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import net.p4p.arms.engine.exoplayer.timeddata.TimedDataRenderer;
import net.p4p.arms.engine.exoplayer.timeddata.TimedDataSampleSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each audio layer of a block plays on the custom audio renderer of its own track index. */
@RunWith(RobolectricTestRunner.class)
public class CustomTrackSelectorTest {

    @Test
    public void eachCustomAudioRendererGetsTheAudioGroupOfItsTrackIndex() throws Exception {
        Renderer[] renderers = new CustomRenderersFactory(RuntimeEnvironment.getApplication())
                .createRenderers(new Handler(Looper.getMainLooper()), null, null, null, null);
        RendererCapabilities[] capabilities = new RendererCapabilities[renderers.length];
        for (int i = 0; i < renderers.length; i++) {
            capabilities[i] = renderers[i].getCapabilities();
        }
        // Each group holds a single format, so the only question is which renderer takes which
        // group.
        TrackGroup video = new TrackGroup(Format.createSampleFormat("loop", "video/mp4", 0));
        TrackGroup prompts = new TrackGroup(Format.createSampleFormat("prompt", "audio/mpeg", 0));
        TrackGroup counts = new TrackGroup(Format.createSampleFormat("count", "audio/mpeg", 0));
        TrackGroup timedData = new TrackGroup(TimedDataSampleSource.TIMED_DATA_FORMAT);

        // One selection per renderer, in renderer order, null for a renderer that gets nothing.
        TrackSelection[] selections = new CustomTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter()))
                .selectTracks(capabilities, new TrackGroupArray(video, prompts, counts, timedData));

        for (int i = 0; i < renderers.length; i++) {
            TrackGroup expected = null;
            if (renderers[i] instanceof CustomAudioRenderer) {
                int trackIndex = ((CustomAudioRenderer) renderers[i]).getTrackIndex();
                // Track index 1 maps to prompts and 2 to counts, the positions of those groups in
                // the array given to selectTracks. A custom audio renderer with any other index
                // must get nothing.
                expected = trackIndex == 1 ? prompts : trackIndex == 2 ? counts : null;
            } else if (renderers[i] instanceof TimedDataRenderer) {
                expected = timedData;
            } else if (i == 0) {
                // Takes the video renderer to be the factory's first.
                expected = video;
            }
            if (expected == null) {
                assertNull(selections[i]);
            } else {
                // assertSame: the selection must carry the very group object passed in.
                assertSame(expected, selections[i].getTrackGroup());
            }
        }
    }
}
