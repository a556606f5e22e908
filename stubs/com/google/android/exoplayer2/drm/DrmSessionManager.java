/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Would open DRM sessions; this player plays no
 * protected media.
 */
package com.google.android.exoplayer2.drm;

/**
 * No methods here; ExoPlayer's interface acquires and releases sessions.
 */
public interface DrmSessionManager<T> {
}
