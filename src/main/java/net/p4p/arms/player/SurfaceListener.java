/*
 * Passes TextureView surface events into VideoPlayer by writing its package-private surfaceTexture
 * and surfaceReady fields. Only availability triggers work: it marks the surface ready and calls
 * attachSurface, while the other callbacks just keep the stored texture current.
 */
package net.p4p.arms.player;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

class SurfaceListener implements TextureView.SurfaceTextureListener {

    final VideoPlayer videoPlayer;

    SurfaceListener(VideoPlayer videoPlayer) {
        this.videoPlayer=videoPlayer;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The texture and flag must be set before attachSurface, which does nothing unless
        // surfaceReady is true and wraps surfaceTexture in a new Surface.
        videoPlayer.surfaceTexture = surfaceTexture;
        videoPlayer.surfaceReady = true;
        videoPlayer.attachSurface();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        videoPlayer.surfaceTexture = surfaceTexture;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        videoPlayer.surfaceTexture = surfaceTexture;
        // Returning false keeps the SurfaceTexture from being released by the TextureView, so
        // VideoPlayer can reattach it in attachView; detachView releases it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        videoPlayer.surfaceTexture = surfaceTexture;
    }
}
