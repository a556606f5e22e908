/*
 * Downloads a file by URL through FileRepository, copies the response body into a new
 * timestamp-named .jpg in the app cache directory and emits that file's Uri.
 * downloadPhotoForFirebase chains the steps: the repository Observable yields a ResponseBody,
 * createPhotoSource wraps emitCachedFile so the write happens on subscription, and writeToCache
 * does the copy, reporting a boolean that emitCachedFile turns into onNext plus onComplete or into
 * onError. clearCache separately empties a folder tree, by default the folder DownloadHelper
 * reports.
 */
package net.p4p.arms.engine.utils.cache;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.p4p.api.repository.FileRepository;
import net.p4p.api.utils.rx.ObservableTransformations;
import net.p4p.arms.engine.utils.download.DownloadHelper;

import okhttp3.ResponseBody;

public class FilesCache {
    private final String TAG = this.getClass().getSimpleName();

    private FileRepository fileRepository;
    private Context context;
    /**
     * Read once at construction; clearCache uses it when given null, while photos are written to
     * the context's cache directory instead.
     */
    public final String CACHE_FOLDER;

    public FilesCache(Context context) {
        this.fileRepository = new FileRepository(context);
        this.context = context;
        this.CACHE_FOLDER = DownloadHelper.getCacheFolderPath();
    }

    /**
     * The mkdirs result is ignored; a failure shows up as an IOException when writeToCache opens
     * the FileOutputStream.
     */
    private void ensureParentDirs(File file) {
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
    }

    /**
     * Returns true only when the whole body was copied and flushed and both streams closed without
     * error; a close failure returns false from the finally block even after a full copy.
     */
    private boolean writeToCache(ResponseBody body, File file) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean written = false;

        try {
            ensureParentDirs(file);
            byte[] fileReader = new byte[4096];

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            // Copies in 4096-byte chunks until read returns -1 at end of stream, writing only the
            // bytes actually read.
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();
            written = true;
        } catch (IOException e) {
            // The failure is logged and written stays false.
            Log.e(TAG, "1 writeToCache: ", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "2 writeToCache: ", e);
                return false;
            }
        }
        return written;
    }

    void emitCachedFile(ResponseBody responseBody, final ObservableEmitter<Uri> photoUriEmitter) throws Exception {
        // The name comes from the current time in milliseconds.
        File cacheDir = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        if (this.writeToCache(responseBody, cacheDir)) {
            photoUriEmitter.onNext(Uri.fromFile(cacheDir));
            photoUriEmitter.onComplete();
            return;
        }
        // Reached only when writeToCache returned false, ending the emitter with this error.
        photoUriEmitter.onError(new FileCacheException("Application cache dir problem!"));
    }

    ObservableSource createPhotoSource(final ResponseBody responseBody) throws Exception {
        // The write runs each time the Observable is subscribed, not when this method is called.
        return Observable.<Uri>create(emitter -> {
            emitCachedFile(responseBody, emitter);
        });
    }

    /**
     * A null file means the cache folder. The folder passed in is emptied but not deleted itself,
     * while subfolders are emptied and then deleted. A missing folder counts as empty.
     */
    public void clearCache(@Nullable File file) {
        if (file == null) {
            file = new File(CACHE_FOLDER);
        }
        // listFiles returns null for a missing path, a non-directory or an I/O error, and each of
        // these ends the call.
        File[] allFiles = file.listFiles();
        if (allFiles == null) {
            return;
        }
        for (File f : allFiles) {
            // Subfolders are emptied first because File.delete fails on a non-empty directory; the
            // delete result is only logged.
            if (f.isDirectory()) {
                clearCache(f);
            }
            Log.d(TAG, "clearCache: file" + f.getAbsolutePath() + " deleted: " + f.delete());
        }
    }

    public Observable<Uri> downloadPhotoForFirebase(final String photoUrl) {
        // Each ResponseBody is flatMapped to a one-Uri source, and the shared transformation sets
        // the schedulers for the whole chain.
        return fileRepository.getFile(photoUrl)
                .flatMap(responseBody -> this.createPhotoSource(responseBody))
                .compose(ObservableTransformations.applyIOToMainThreadSchedulers());
    }
}
