package net.p4p.arms.cache.uri;

import f.c.p;
import f.c.q;

import j.S;

/**
 * Binds a cache and a source so the write runs only when a is called with an emitter.
 */
public final class CacheWriteAction implements q{
    private final ImageCache cache;
    private final S source;

    public CacheWriteAction(ImageCache cache, S source) {
        this.cache = cache;
        this.source = source;
    }

    @Override
    public final void a(p emitter) throws Exception {
        this.cache.emitCacheUri(this.source, emitter);
    }
}
