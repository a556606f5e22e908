package net.p4p.arms.media;

import f.c.p;
import f.c.q;

import net.p4p.arms.downloader.DownloadManager;

public final class PathSubscriber implements q {

    private final String path;

    public PathSubscriber(String path) {
        this.path = path;
    }

    /**
     * Each subscription starts a new download of path into this emitter.
     */
    @Override
    public final void a(p emitter) throws Exception {
        DownloadManager downloadManager = new DownloadManager(new DownloadCallbackAdapter(emitter));
        downloadManager.downloadOne(path);
    }
}
