package net.p4p.arms.downloader;

/**
 * 下载事件回调接口
 */
public interface DownloadListener {

  /**
   * called per file downloaded
   *
   * @param count   the downloaded file count
   * @param fileUrl abs path of the downloaded file
   */
  void onFileReady(int count, String fileUrl);

  /**
   * called if a download error occurs
   *
   * @param cause the download exception
   */
  void onDownloadError(Throwable cause);

  /**
   * called if all files downloaded
   */
  void onAllComplete();
}
