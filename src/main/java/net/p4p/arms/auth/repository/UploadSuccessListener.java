package net.p4p.arms.auth.repository;

import com.google.android.gms.tasks.OnSuccessListener;

public final class UploadSuccessListener implements OnSuccessListener {

    private final e.i.a.b.d_2 subscriber;

    public UploadSuccessListener(e.i.a.b.d_2 subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * Fetches the download URL from the uploaded file's metadata reference; DownloadResultListener
     * then completes the subscriber.
     */
    @Override
    public final void onSuccess(Object e) {
        ((e.f.d.i.I.a_2) e)
                .getMetadata()
                .getReference()
                .gG()
                .addOnCompleteListener(new DownloadResultListener(subscriber));
    }
}
