package net.p4p.arms.cache.uri;

import android.net.Uri;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.ResponseBody;

/**
 * Binds a cache and a source so the write runs only when subscribe is called with an emitter.
 */
public final class CacheWriteAction implements ObservableOnSubscribe<Uri> {
    private final ImageCache cache;
    private final ResponseBody source;

    public CacheWriteAction(ImageCache cache, ResponseBody source) {
        this.cache = cache;
        this.source = source;
    }

    @Override
    public final void subscribe(ObservableEmitter<Uri> emitter) throws Exception {
        this.cache.emitCacheUri(this.source, emitter);
    }
}
