/*
 * Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer r2.4, not served in this
 * shape; only 2.14 and later are, with another API).
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;

public final class DefaultLoadControl implements LoadControl {

    /**
     * Holds only the allocator, with no buffer durations, so it never decides when loading should
     * pause.
     */
    private final Allocator allocator;

    public DefaultLoadControl() {
        this(new DefaultAllocator(true, 64 * 1024));
    }

    public DefaultLoadControl(Allocator allocator) {
        this.allocator = allocator;
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }
}
