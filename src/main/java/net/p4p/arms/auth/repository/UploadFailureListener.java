/*
 * Ends a failed upload for its ResultSubscriber: the failure goes out as an error Notification,
 * and then the subscriber is disposed. It is paired with UploadSuccessListener on the same task in
 * uploadImage.
 */
package net.p4p.arms.auth.repository;

import net.p4p.arms.service.rx.ResultSubscriber;

import com.google.android.gms.tasks.OnFailureListener;

import io.reactivex.Notification;

public final class UploadFailureListener implements OnFailureListener {

    private final ResultSubscriber subscriber;

    public UploadFailureListener(ResultSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onFailure(Exception e) {
        subscriber.onNext(Notification.createOnError(e));
        subscriber.dispose();
    }
}
