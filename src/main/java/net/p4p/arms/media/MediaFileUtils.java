/*
 * Locates and inspects media files. observeUri turns one DownloadManager download into an
 * Observable of Uris. isCached and getCachedFilePath look in DownloadManager's cache directory by
 * bare file name. getDurationUs reads a duration in microseconds, trying MediaMetadataRetriever
 * first and then MediaPlayer, and deletes and reports a file that neither can open. All duration
 * reads share one static retriever.
 */
package net.p4p.arms.media;

import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import io.reactivex.Observable;

import java.io.File;

import net.p4p.arms.CategoryApp;
import net.p4p.arms.downloader.DownloadManager;
import net.p4p.arms.util.ErrorLogger;

public class MediaFileUtils {

    /**
     * Shared by every getDurationUs call; each setDataSource replaces the previous source.
     */
    static MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public static Observable<Uri> observeUri(String path) {
        return Observable.create(new PathSubscriber(path));
    }

    public static boolean isCached(final String path) {
        // Keeps only the part after the last '/': "a/b/clip.mp4" is checked as cacheDir/clip.mp4.
        // A path with no '/' gives lastIndexOf -1, so the whole string is used.
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        String filePath = DownloadManager.getCacheDirectory() + File.separator + fileName;

        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Returns the metadata duration, or the MediaPlayer duration, in microseconds, or -1 after
     * deleting a file that both fail to open. For example, metadata "12500" ms gives 12,500,000
     * µs.
     */
    public static long getDurationUs(String path) {
        long mediaUrlDurationUs = 0;

        String durationMs;
        // A RuntimeException thrown by setDataSource or extractMetadata is handled like missing
        // metadata, so control falls through to the MediaPlayer attempt.
        try {
            retriever.setDataSource(CategoryApp.appContext, Uri.parse(path));
            durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            // an unreadable file has no metadata
            durationMs = null;
        }

        if (durationMs == null) {
            // if metadata could not be obtained.
            ErrorLogger.log("FAILED to retrieve duration through MediaMetadataRetriever for URI: "
                                + Uri.parse(path));
            // perhaps duration will be fetched by "hard" method?
            MediaPlayer mp = MediaPlayer.create(CategoryApp.appContext,
                                                     Uri.parse(path));
            if (mp != null) {
                // The player is created only to read its duration, so it is released straight
                // after the conversion.
                mediaUrlDurationUs = com.google.android.exoplayer2.C.msToUs(mp.getDuration());
                ErrorLogger.log("Duration through MediaPlayer: " + mediaUrlDurationUs);
                mp.release();
            } else {
                // this media item likely got corrupted
                deleteCorruptFile(path);
                // duration unknown, so default will be used
                mediaUrlDurationUs = -1;
            }

        } else {
            // if metadata could be obtained
            mediaUrlDurationUs = com.google.android.exoplayer2.C.msToUs(Long.valueOf(durationMs));

            ErrorLogger.log("mediaUrlDurationUs = " + durationMs + ", for URI: " + Uri.parse(path));
        }
        return mediaUrlDurationUs;
    }

    public static void deleteCorruptFile(String path) {
        // The path is opened as a plain File, so a URI string that is not a file path reports
        // "File missing". The CorruptFileException is logged whether the deletion succeeded,
        // failed or the file was absent.
        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                ErrorLogger.log("File deleted: " + path);
            } else {
                ErrorLogger.log("File FAILED to delete: " + path);
            }
        } else {
            ErrorLogger.log("File missing: " + path);
        }
        ErrorLogger.logException(new CorruptFileException("Corrupt file: " + path));
    }

    /**
     * Checked exception that is only built to be handed to ErrorLogger.logException; it is never
     * thrown.
     */
    private static class CorruptFileException extends Exception {
        public CorruptFileException(String message) {
            super(message);
        }
    }

    /**
     * Returns null, not a fallback path, when the cache holds no file with that name; callers must
     * check for null.
     */
    public static String getCachedFilePath(String fileName) {
        String filePath = DownloadManager.getCacheDirectory() + File.separator + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            return file.getPath();
        }

        return null;
    }
}
