package net.p4p.arms.auth.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import f.c.m_2;

public final class DownloadResultListener implements OnCompleteListener {

    private final e.i.a.b.d_2 subscriber;

    public DownloadResultListener(e.i.a.b.d_2 subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onComplete(Task it) {
        // Sends exactly one value, the task's result, and then disposes the subscriber.
        subscriber.A(m_2.kb(it.getResult()));
        subscriber.dispose();
    }
}
