/*
 * On a successful download-URL lookup, casts the result to Uri and hands it to the store's
 * onImageLoaded, which pushes it to image observers.
 */
package net.p4p.arms.auth.repository;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DownloadUrlListener implements OnSuccessListener {

    private final ProfileImageStore store;

    public DownloadUrlListener(ProfileImageStore store) {
        this.store = store;
    }

    @Override
    public final void onSuccess(Object it) {
        store.onImageLoaded((Uri) it);
    }
}
