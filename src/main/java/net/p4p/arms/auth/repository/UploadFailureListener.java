package net.p4p.arms.auth.repository;

import com.google.android.gms.tasks.OnFailureListener;

import f.c.m_2;

public final class UploadFailureListener implements OnFailureListener {

    private final e.i.a.b.d_2 subscriber;

    public UploadFailureListener(e.i.a.b.d_2 subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void onFailure(Exception e) {
        // Emits before disposing so the subscriber still receives the error; a failed upload ends
        // the subscription.
        subscriber.A(m_2.q(e));
        subscriber.dispose();
    }
}
