/*
 * Gives empty bodies for player and video callbacks so a listener overrides only the events it
 * needs. The class stays abstract and leaves onPlayerError and onVideoSizeChanged to subclasses;
 * VideoPlayer supplies them to log errors and resize its view.
 */
package net.p4p.arms.player;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public abstract class PlayerEventAdapter implements ExoPlayer.EventListener, SimpleExoPlayer.VideoListener {

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Playback state changes are ignored by default; a subclass that must react to buffering or
     * the end of playback overrides this.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }
}
