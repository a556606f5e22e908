/*
 * Hosts a TextureView for a workout player's video and, above it, a large centered countdown text.
 * The video surface is created when the texture becomes ready and is handed to whichever player is
 * set, in either order of setPlayer and surface creation. The countdown text follows the player's
 * RecoveryRenderer callback. Progress reporting is a Runnable that reposts itself, which refresh
 * both starts and stops.
 */
package net.p4p.arms.main.workouts.details.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;

import net.p4p.arms.concat.WorkoutPlayer;
import net.p4p.arms.recovery.RecoveryRenderer;

/**
 * Shows one workout player: its video, and over it the recovery countdown that the player's
 * recovery track counts. While the player plays, the progress listener hears its position every
 * PROGRESS_INTERVAL_MS.
 */
public class P4PExoPlayerView extends FrameLayout implements RecoveryRenderer.Listener, TextureView.SurfaceTextureListener {

    public interface ProgressListener {

        void onProgress(long durationMs);
    }

    private static final long PROGRESS_INTERVAL_MS = 200;

    /**
     * Public and optional; while it is null, refresh still reposts but reports nothing.
     */
    public ProgressListener progressListener;

    private final TextView recoveryView;
    /**
     * A single Runnable instance, so removeCallbacks always finds the pending post.
     */
    private final Runnable progressTask = this::refresh;
    private WorkoutPlayer player;
    private Surface surface;

    public P4PExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView);
        recoveryView = new TextView(context);
        recoveryView.setGravity(Gravity.CENTER);
        recoveryView.setTextColor(Color.WHITE);
        // 96 sp, since setTextSize(float) works in scaled pixels.
        recoveryView.setTextSize(96);
        // Stays hidden until the host calls setRecoveryVisibility.
        recoveryView.setVisibility(INVISIBLE);
        addView(recoveryView);
    }

    /**
     * Detaches the previous player's recovery listener and video surface before attaching the new
     * one, so the old player stops drawing here and stops changing the countdown.
     */
    public void setPlayer(WorkoutPlayer player) {
        if (this.player != null) {
            this.player.removeRecoveryListener(this);
            this.player.setVideoSurface(null);
        }
        this.player = player;
        if (player != null) {
            player.setRecoveryListener(this);
            // The surface may still be null if the texture is not ready; onSurfaceTextureAvailable
            // hands it over later.
            player.setVideoSurface(surface);
        }
        // Restarts progress reporting for the new player, or stops it when the player is null.
        refresh();
    }

    public void setRecoveryVisibility(int visibility) {
        recoveryView.setVisibility(visibility);
    }

    public void setRecoveryDisplaySecond(int second) {
        recoveryView.setText(String.valueOf(second));
    }

    /**
     * The recovery track's count, one second at a time.
     */
    @Override
    public void onValue(int value) {
        setRecoveryDisplaySecond(value);
    }

    /**
     * Stops the progress updates until the next refresh.
     */
    public void reset() {
        removeCallbacks(progressTask);
    }

    /**
     * Tells the position now, and goes on telling it while the player plays.
     */
    public void refresh() {
        // Cancels any pending post first, so at most one refresh is ever scheduled.
        removeCallbacks(progressTask);
        if (player == null) return;
        if (progressListener != null) progressListener.onProgress(player.getCurrentPosition());
        // Reposts only while the player wants to play and is ready; when it is paused, buffering
        // or ended, reporting stops until refresh is called again, for example by setPlayer.
        if (player.getPlayWhenReady() && player.getPlaybackState() == ExoPlayer.STATE_READY) {
            postDelayed(progressTask, PROGRESS_INTERVAL_MS);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The Surface wraps the texture and is kept so that a player set later can receive it.
        surface = new Surface(texture);
        if (player != null) player.setVideoSurface(surface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player is detached before the surface is released, so it stops rendering into it.
        if (player != null) player.setVideoSurface(null);
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself, since nothing
        // here touches it afterwards.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
