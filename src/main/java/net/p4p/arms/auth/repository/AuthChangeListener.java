/*
 * Adapts FirebaseAuth state changes to a ProfileImageStore: each callback passes the FirebaseAuth
 * straight to onAuthChanged, which sets the store's image reference or reports sign-out.
 */
package net.p4p.arms.auth.repository;

import com.google.firebase.auth.FirebaseAuth;

public final class AuthChangeListener implements FirebaseAuth.AuthStateListener {

    private final ProfileImageStore store;

    public AuthChangeListener(ProfileImageStore store) {
        this.store = store;
    }

    @Override
    public final void onAuthStateChanged(FirebaseAuth firebaseAuth) {
        store.onAuthChanged(firebaseAuth);
    }
}
