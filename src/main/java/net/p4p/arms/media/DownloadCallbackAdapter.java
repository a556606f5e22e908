/*
 * Bridges DownloadManager callbacks to an RxJava emitter: each ready file is emitted as a parsed
 * Uri, an error ends the stream with that error, and onAllComplete completes it. The position
 * argument is dropped.
 */
package net.p4p.arms.media;

import android.net.Uri;

import io.reactivex.ObservableEmitter;

import net.p4p.arms.downloader.DownloadListener;

final class DownloadCallbackAdapter implements DownloadListener {

    final ObservableEmitter subscriber;

    DownloadCallbackAdapter(ObservableEmitter subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onFileReady(int position, String fileUrl) {
        this.subscriber.onNext(Uri.parse(fileUrl));
    }

    @Override
    public void onDownloadError(Throwable error) {
        this.subscriber.onError(error);
    }

    @Override
    public void onAllComplete() {
        this.subscriber.onComplete();
    }
}
