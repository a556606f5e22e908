/*
 * Second step of a successful upload: it takes the uploaded file's storage reference from the task
 * snapshot and asks for its download URL. DownloadResultListener then sends that URL or its
 * failure to the subscriber and disposes it.
 */
package net.p4p.arms.auth.repository;

import net.p4p.arms.service.rx.ResultSubscriber;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;

public final class UploadSuccessListener implements OnSuccessListener {

    private final ResultSubscriber subscriber;

    public UploadSuccessListener(ResultSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onSuccess(Object e) {
        ((UploadTask.TaskSnapshot) e)
                .getMetadata()
                .getReference()
                .getDownloadUrl()
                .addOnCompleteListener(new DownloadResultListener(subscriber));
    }
}
