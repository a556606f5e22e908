/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Hands out the memory media periods load into;
 * this player's periods load nothing.
 */
package com.google.android.exoplayer2.upstream;

/**
 * Has none of ExoPlayer's allocate or release methods.
 */
public interface Allocator {
}
