package net.p4p.arms.auth.repository;

import com.google.android.gms.tasks.OnFailureListener;

public final class ProfileLoadFailureListener implements OnFailureListener {

    private final ProfileImageStore store;

    public ProfileLoadFailureListener(ProfileImageStore store) {
        this.store = store;
    }

    @Override
    public final void onFailure(Exception e) {
        // Forwards the original exception unchanged, unlike onError(), which substitutes
        // NoProfileImageException.
        store.emitError(e);
    }
}
