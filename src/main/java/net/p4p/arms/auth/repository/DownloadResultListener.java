package net.p4p.arms.auth.repository;

import net.p4p.arms.service.rx.ResultSubscriber;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.Notification;

public final class DownloadResultListener implements OnCompleteListener {

    private final ResultSubscriber subscriber;

    public DownloadResultListener(ResultSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onComplete(Task it) {
        // Sends exactly one notification, the task's result or its failure, and then disposes the
        // subscriber.
        subscriber.onNext(it.isSuccessful() ? Notification.createOnNext(it.getResult()) : Notification.createOnError(it.getException()));
        subscriber.dispose();
    }
}
