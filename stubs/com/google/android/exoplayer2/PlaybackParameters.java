/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Playback speed and pitch, passed to
 * ExoPlayer.EventListener; this player plays at normal speed only, so it never reports a change.
 */
package com.google.android.exoplayer2;

/**
 * Empty, with no speed, pitch or DEFAULT, unlike the library's class.
 */
public final class PlaybackParameters {
}
