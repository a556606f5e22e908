/*
 * Base FileDownloadListener that does nothing on pending, progress, paused and warn events, and
 * passes connected, retry, started, blockComplete and isInvalid to the library defaults. error and
 * completed throw AbstractMethodError, so any subclass that is registered must override both, as
 * TaskListenerAdapter does.
 */
package net.p4p.arms.downloader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 下载任务监听基类，其余回调为空实现或交给父类
 */
public class DownloadTaskListener extends FileDownloadListener {
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        super.retry(task, ex, retryingTimes, soFarBytes);
    }

    @Override
    protected void started(BaseDownloadTask task) {
        super.started(task);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) throws Throwable {
        super.blockComplete(task);
    }

    @Override
    protected boolean isInvalid() {
        return super.isInvalid();
    }

    protected void error(BaseDownloadTask task, Throwable e) {
        throw new AbstractMethodError();
    }

    protected void completed(BaseDownloadTask task) {
        throw new AbstractMethodError();
    }
}
