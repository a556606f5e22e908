/*
 * Stand-in for Firebase Storage (not served): a path of a stored file.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    private File file() {
        return new File(storage.folder, path);
    }

    /** Copies the local file to this path. */
    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask(this);
        // The copy finishes before this returns, unlike the library's background upload.
        try (InputStream in = new FileInputStream(uri.getPath())) {
            file().getParentFile().mkdirs();
            Files.copy(in, file().toPath(), StandardCopyOption.REPLACE_EXISTING);
            task.succeed();
        } catch (IOException e) {
            task.fail(e);
        }
        return task;
    }

    /** A URL to read the stored file from; fails when nothing is stored at this path. */
    public Task<Uri> getDownloadUrl() {
        if (!file().isFile()) {
            return Tasks.forException(new FileNotFoundException("Nothing is stored at " + path));
        }
        // A file Uri of the local copy, not the library's https download URL.
        return Tasks.forResult(Uri.fromFile(file()));
    }
}
