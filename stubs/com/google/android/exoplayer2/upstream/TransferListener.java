/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Would be told of the bytes a source transfers;
 * this player transfers none.
 */
package com.google.android.exoplayer2.upstream;

/**
 * Empty here, unlike ExoPlayer's, which declares transfer callbacks.
 */
public interface TransferListener<S> {
}
