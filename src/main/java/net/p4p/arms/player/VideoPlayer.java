/*
 * Plays one video on a TextureView and keeps the ExoPlayer and its surface across view changes.
 * SurfaceListener writes surfaceTexture and surfaceReady. Whichever of load or attachSurface runs
 * once both a ready surface and a uri exist builds the player and sends its output to the surface.
 * resumePending records that playback was started, so attachSurface and onResume start it again
 * after onPause or a new surface. release frees the player and surface; detachView frees the
 * texture.
 */
package net.p4p.arms.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;

import net.p4p.arms.concat.PlayerFactory;
import net.p4p.arms.main.exercises.details.fragmentvideo.VideoPlayerView;
import net.p4p.arms.util.ErrorLogger;

public class VideoPlayer extends PlayerEventAdapter {

    private SimpleExoPlayer player;
    private boolean autoPlay = false;

    private VideoPlayerView videoPlayerView;
    private boolean resumePending = false;

    private Context context;
    private Uri uri;

    private TextureView textureView;
    SurfaceTexture surfaceTexture;
    private Surface surface;

    private TextureView.SurfaceTextureListener surfaceListener = new SurfaceListener(this);


    boolean surfaceReady;

    final void attachSurface() {
        // When the surface becomes ready before load has run, context and uri are still null and
        // nothing happens; load later does the work itself.
        if (surfaceReady && context != null && uri != null) {
            if (player == null) {
                player = PlayerFactory.createPlayer(context, uri, this);
            }
            // Any earlier Surface is released before a new one wraps the current surfaceTexture,
            // so only one Surface stays live.
            if (surface != null) {
                surface.release();
            }
            surface = new Surface(surfaceTexture);
            player.setVideoSurface(surface);
            if (autoPlay || resumePending) {
                start();
            }
        }
    }

    public void load(Context context, Uri uri, boolean autoPlay) {
        this.context = context;
        this.autoPlay = autoPlay;
        // Checks the uri argument, because this.uri is only set at the end. Without a ready
        // surface, the player is built later by attachSurface.
        if (surfaceReady && context != null && uri != null) {
            // Drops any earlier player and surface, so loading a second uri replaces playback
            // instead of leaving two players.
            release();
            player = PlayerFactory.createPlayer(context, uri, this);
            surface = new Surface(surfaceTexture);
            player.setVideoSurface(surface);
            if (autoPlay || resumePending) {
                start();
            }
        }
        this.uri = uri;
    }

    public void attachView(VideoPlayerView videoPlayerView) {
        this.videoPlayerView = videoPlayerView;
        textureView = videoPlayerView.getTextureView();
        if (surfaceTexture != null) {
            textureView.setSurfaceTexture(surfaceTexture);
        }
        textureView.setSurfaceTextureListener(surfaceListener);

    }

    public void release() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    /**
     * The surface texture kept for the view is released; the player keeps running until release
     * is called, and a later load waits for the next view's surface.
     */
    public void detachView() {
        textureView = null;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surfaceTexture = null;
        surfaceReady = false;
        videoPlayerView = null;
    }

    public void onPause() {
        if (player!= null) {
            player.setPlayWhenReady(false);
            // Marks playback to restart on the next onResume or surface attach.
            resumePending = true;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        ErrorLogger.logException(error);
    }

    public void onResume(){
        // Playback restarts only while a view is attached, since detachView clears textureView.
        if (textureView!=null) {
            if (autoPlay || resumePending) {
                start();
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        if (videoPlayerView!=null) {
            // The aspect ratio is corrected for non-square pixels: 1920 by 1080 with a pixel ratio
            // of 1.0 gives about 1.78. A zero height gives 1, which avoids dividing by zero.
            float ratio = (height == 0) ? 1f : width * pixelWidthHeightRatio / height;
            videoPlayerView.setRatio(ratio);
        }
    }

    public void start() {
        if (player!=null) {
            player.setPlayWhenReady(true);
            resumePending = true;
        }
    }
}
