/*
 * Caches downloaded images as local files and hands them out as Uris. fetchUri asks
 * fetcher.getWorkoutData for the URL, switches threads with ioMainTransformer, and flatMaps each
 * response through UriMapper into createWriteObservable. That observable defers to
 * CacheWriteAction, whose subscribe calls emitCacheUri. emitCacheUri copies the body into a
 * timestamped .jpg under cacheDirectory and emits the file's Uri, or emits a CacheException if the
 * write fails. clearCache deletes the contents of that same directory recursively.
 */
package net.p4p.arms.cache.uri;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import api.ApiClientWorkouts;
import com.example.app.util.rx.RxSchedulers;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.p4p.arms.downloader.DownloadManager;

/**
 * 图片缓存：将下载的图片写入应用缓存目录并返回其Uri
 */
public class ImageCache {
    private final String TAG = ImageCache.class.getSimpleName();
    private ApiClientWorkouts fetcher;
    private Context context;
    /**
     * Copied from DownloadManager once in the constructor, so a later initCacheDirectory call does
     * not move where this instance writes.
     */
    public final String cacheDirectory;

    public ImageCache(Context context) {
        this.fetcher = new ApiClientWorkouts(context);
        this.context = context;
        cacheDirectory = DownloadManager.getCacheDirectory();
    }

    /**
     * 创建父目录
     *
     * @param file witch file to access
     */
    private void ensureParentDirectory(File file) {
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
    }

    /**
     * 将流写入本地文件
     *
     * @param source input stream
     * @param file   file to write
     * @return true if writing success otherwise not
     */
    private boolean writeToCache(ResponseBody source, File file) {
        // Parent directories must exist before FileOutputStream opens the file, otherwise opening
        // it throws.
        ensureParentDirectory(file);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            byte[] buffer = new byte[1024 * 4]; // 4k
            is = source.byteStream();
            fos = new FileOutputStream(file);
            int len;
            // read returns how many bytes it filled, and only that many are written. A 10000-byte
            // body takes reads of 4096, 4096 and 1808, then -1 ends the loop.
            while ((len = is.read(buffer)) != -1) {// 循环从输入流读取 字节序列
                // 将读取的输入流写入到输出流
                fos.write(buffer, 0, len);
            }
            fos.flush();// 刷新缓冲区

            return true;
        } catch (IOException e) {
            Log.e(TAG, "1 writeToCache: ", e);
            return false;
        } finally {
            //关闭输入流
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                Log.e(TAG, "2 writeToCache: ", e);
                return false;
            }
        }
    }

    /**
     * 清理缓存目录
     *
     * @param directory null if all need remove
     */
    public void clearCache(File directory) {
        // A null argument means the root cacheDirectory. listFiles yields null for a missing or
        // unreadable directory, which ends the call.
        File[] files = directory == null ? new File(cacheDirectory).listFiles() : directory.listFiles();
        if (files == null)
            return;
        for (File f :
        files) {
            // Children are cleared first because File.delete fails on a directory that is not
            // empty.
            if (f.isDirectory())
                clearCache(f);
            Log.d(TAG, "clearCache: file" + f.getAbsolutePath() + " deleted: " + f.delete());
        }
    }

    public Observable<Uri> fetchUri(String url) {
        return fetcher.getWorkoutData(url)
                .compose(RxSchedulers.ioMainTransformer())
                .flatMap(new UriMapper(this));
    }

    public void emitCacheUri(ResponseBody source, ObservableEmitter<Uri> emitter) throws Exception {
        // Files go to cacheDirectory, the one clearCache(null) clears.
        File outputFile = new File(cacheDirectory, System.currentTimeMillis() + ".jpg");

        // On a failed write the error is the only event; no Uri or completion follows it.
        if (!writeToCache(source, outputFile)) {
            emitter.onError(new CacheException("Application cache dir problem!"));
            return;
        }
        emitter.onNext(Uri.fromFile(outputFile));
        emitter.onComplete();
    }

    /**
     * Nothing is written here; the write happens each time CacheWriteAction.subscribe runs.
     */
    public ObservableSource<Uri> createWriteObservable(ResponseBody body) throws Exception {
        return Observable.create(new CacheWriteAction(this, body));
    }
}
