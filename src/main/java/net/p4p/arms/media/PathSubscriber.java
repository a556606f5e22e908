/*
 * Starts one download per subscription. Each subscribe builds a new DownloadManager whose listener
 * forwards to that subscriber's emitter, and then downloads the stored path.
 */
package net.p4p.arms.media;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import net.p4p.arms.downloader.DownloadManager;

public final class PathSubscriber implements ObservableOnSubscribe {

    private final String path;

    public PathSubscriber(String path) {
        this.path = path;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        DownloadManager downloadManager = new DownloadManager(new DownloadCallbackAdapter(emitter));
        downloadManager.downloadOne(path);
    }
}
