/*
 * Downloads a list of URLs, or a single URL, into a shared cache directory with FileDownloader and
 * reports to a DownloadListener. Every task uses the one taskListener, a TaskListenerAdapter that
 * counts finished files in completedCount and calls notifyIfAllDone. notifyIfAllDone fires
 * onAllComplete once that count reaches totalCount. Both download methods reset the counters,
 * create the directory with a .nomedia marker, and name each file through ExerciseMediaSource. The
 * static cacheDirectory is fixed when the class loads.
 */
package net.p4p.arms.downloader;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.p4p.arms.CategoryApp;
import net.p4p.arms.player.media.ExerciseMediaSource;

/**
 * 下载管理器
 */
public class DownloadManager {

  private final String TAG = DownloadManager.class.getSimpleName();

  public static boolean cacheReady = false;
  /**
   * Package-private so TaskListenerAdapter can call it. After clearListener sets it to null, all
   * three callbacks stop.
   */
  DownloadListener listener;
  private static String cacheDirectory;
  private int totalCount;
  int completedCount;
  /**
   * Its identity matters: the adapter drops events from tasks bound to any other listener, and
   * pause selects tasks by this object.
   */
  FileDownloadListener taskListener;


  public DownloadManager(DownloadListener listener) {
    if (listener == null) {
      throw new IllegalStateException("Listener cannot be null!");
    }
    this.listener = listener;
    taskListener = createTaskListener();
  }

  public static String getCacheDirectory() {
    return cacheDirectory;
  }

  static {
    // Runs once at class load and reads CategoryApp.instance, so that must already be set when
    // DownloadManager is first used.
    initCacheDirectory();
  }

  /**
   * 初始化缓存路径
   */
  @SuppressWarnings("WeakerAccess")
  public static void initCacheDirectory() {
    boolean hasPermission = PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(CategoryApp.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    String state = Environment.getExternalStorageState();
    // Write permission plus mounted storage gives the seven folder under external storage. If
    // either is missing, the app's internal cache directory is used.
    cacheDirectory = hasPermission && Environment.MEDIA_MOUNTED.equals(state)
            ? Environment.getExternalStorageDirectory().getPath() + File.separator + "seven"
            : CategoryApp.instance.getCacheDir().getPath();
  }

  final void notifyIfAllDone() {
    // Called only after a completion, so a downloadAll with an empty list never reaches
    // onAllComplete.
    boolean allDone = completedCount >= totalCount;
    if (allDone && listener != null) {
      listener.onAllComplete();
    }
  }

  //避免在目录下出现无用的图片目录
  private void ensureNoMediaFile() {
    File root = new File(cacheDirectory);
    if (!root.exists())
      root.mkdirs();
    File nomedia = new File(root, ".nomedia");
    if (!nomedia.exists()) {
      try {
        nomedia.createNewFile();
      } catch (IOException e) {
      }
    }
  }

  private FileDownloadListener createTaskListener() {
    return new TaskListenerAdapter(this);
  }

  private String buildTargetPath(String url) {
    return cacheDirectory + File.separator + new ExerciseMediaSource(url).getFileName();
  }

  public void downloadAll(List<String> urls) {
    // Resetting on every call makes onFileReady count from 1 for each batch.
    completedCount = 0;
    totalCount = urls.size();
    FileDownloadQueueSet queueSet = new FileDownloadQueueSet(taskListener);
    ensureNoMediaFile();
    List<BaseDownloadTask> tasks = new ArrayList<>();
    for (String u : urls) {
      BaseDownloadTask task = FileDownloader.getImpl()
              .create(u);
      task.setPath(buildTargetPath(u));
      tasks.add(task);
    }
    // Progress callbacks are switched off, each task retries up to three times, and
    // downloadTogether runs the tasks in parallel.
    queueSet.disableCallbackProgressTimes();
    queueSet.setAutoRetryTimes(3);
    queueSet.downloadTogether(tasks);
    queueSet.start();
  }

  public void clearListener() {
    listener = null;
  }

  /**
   * 下载单条url
   *
   * @param url url
   */
  public void downloadOne(String url) {
    // With totalCount at 1, the first completion also triggers onAllComplete.
    completedCount = 0;
    totalCount = 1;
    ensureNoMediaFile();
    BaseDownloadTask task = FileDownloader.getImpl().create(url);
    task.setPath(buildTargetPath(url));
    task.setListener(taskListener);
    task.setAutoRetryTimes(3);
    task.start();
  }

  /**
   * 暂停任务集合
   */
  public void pause() {
    FileDownloader.getImpl().pause(taskListener);
  }
}
