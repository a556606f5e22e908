/*
 * Stand-in for Firebase Storage (not served): the outcome of an upload, told to the listeners on
 * the main thread.
 */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class UploadTask {

    public class TaskSnapshot {
        public StorageMetadata getMetadata() {
            return new StorageMetadata(reference);
        }
    }

    private final StorageReference reference;
    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    UploadTask(StorageReference reference) {
        this.reference = reference;
    }

    void succeed() {
        source.setResult(new TaskSnapshot());
    }

    void fail(Exception e) {
        source.setException(e);
    }

    /**
     * Gives the inner Task, where the library returns this same StorageTask for chaining.
     */
    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return source.getTask().addOnSuccessListener(listener);
    }

    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        return source.getTask().addOnFailureListener(listener);
    }
}
