/*
 * Bridges FileDownloader task events back into the DownloadManager that created it, updating its
 * counter and forwarding to its DownloadListener.
 */
package net.p4p.arms.downloader;

import com.liulishuo.filedownloader.BaseDownloadTask;

class TaskListenerAdapter extends DownloadTaskListener {
    final DownloadManager downloadManager;

    TaskListenerAdapter(DownloadManager downloadManager) {
      this.downloadManager = downloadManager;
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
      if (task.getListener() != downloadManager.taskListener) {
        return;
      }
      if (downloadManager.listener != null) {
        downloadManager.listener.onDownloadError(e);
      }
    }

    @Override
    protected void completed(BaseDownloadTask task) {
      if (task.getListener() != downloadManager.taskListener) {
        return;
      }
      // Incremented before onFileReady, so the first file reports 1. Errors never count, so a
      // batch with a failed task does not reach onAllComplete.
      downloadManager.completedCount++;
      if (downloadManager.listener != null) {
        downloadManager.listener.onFileReady(downloadManager.completedCount, task.getPath());
      }
      downloadManager.notifyIfAllDone();
    }
  }
