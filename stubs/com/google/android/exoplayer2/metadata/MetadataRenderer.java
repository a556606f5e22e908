/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API). Only the output type that RenderersFactory
 * names; this player has no metadata renderer.
 */
package com.google.android.exoplayer2.metadata;

public final class MetadataRenderer {

    private MetadataRenderer() {
    }

    /**
     * No onMetadata callback here, unlike ExoPlayer's Output.
     */
    public interface Output {
    }
}
