/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Receives the format a sample stream reads.
 */
package com.google.android.exoplayer2;

public final class FormatHolder {

    public Format format;
}
