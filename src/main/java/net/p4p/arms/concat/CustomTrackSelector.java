/*
 * Runs the default track selection, then overrides the choice for each index-tagged audio renderer
 * so several audio tracks play together instead of one. The result array lines up with the
 * renderer array, so only the custom renderers' entries change.
 */
package net.p4p.arms.concat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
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

        // Point each custom audio renderer's selection at the audio group of its own track index;
        // the mapping gives every audio group to the first of them.
        TrackGroupArray audioGroups = null;
        for (int i = 0; i < renderers.length; i++) {
            // Exact class match, so a subclass of the custom renderer keeps its default selection.
            if (renderers[i].getClass() == CustomAudioRenderer.class) {
                // Captured once from the first custom renderer and reused for the later ones.
                audioGroups = audioGroups == null ? rendererTrackGroups[i] : audioGroups;
                int trackIndex = ((CustomAudioRenderer) renderers[i]).getTrackIndex();
                // Index k takes track 0 of group k-1; with two audio groups, renderers 1 and 2 get
                // groups 0 and 1 while renderer 3 gets null and stays disabled.
                out[i] = trackIndex <= audioGroups.length ? new FixedTrackSelection(audioGroups.get(trackIndex - 1), 0) : null;
            }
        }


        return out;
    }
}
