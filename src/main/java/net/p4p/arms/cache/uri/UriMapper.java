package net.p4p.arms.cache.uri;

import f.c.d.f_2;

import j.S;

/**
 * Hands each fetched body to ImageCache.createWriteCompletable; the cast fails if the body is not
 * an S.
 */
public final class UriMapper implements f_2 {
    private final ImageCache cache;

    public UriMapper(ImageCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object apply(Object body) throws Exception {
        return this.cache.createWriteCompletable((S) body);
    }
}
