package net.p4p.arms.concat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.g.e_2;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;

public class CustomTrackSelector extends DefaultTrackSelector {

    /**
     * @param trackSelectionFactory A factory for {@link TrackSelection}s.
     */
    public CustomTrackSelector(TrackSelection.Factory trackSelectionFactory) {
        super(trackSelectionFactory);
    }

    @Override
    protected TrackSelection[] selectTracks(RendererCapabilities[] renderers, TrackGroupArray[] rendererTrackGroups, int[][][] rendererFormatSupports) throws ExoPlaybackException {
        TrackSelection[] out = super.selectTracks(renderers, rendererTrackGroups, rendererFormatSupports);

        // Point each custom audio renderer's selection at its own track index.
        for (int i = 0; i < renderers.length; i++) {
            if (renderers[i].getClass() == CustomAudioRenderer.class && out[i] != null) {
                ((e_2) out[i]).Ef(renderers[i].Yd());
            }
        }


        return out;
    }
}
