/*
 * Implements FirebaseAuth.a_2 by forwarding each b(auth) callback to the Repository's
 * onAuthStateChanged, together with the BaseActivity captured at construction, and keeps no other
 * state.
 */
package net.p4p.arms.auth.repository;

import com.google.firebase.auth.FirebaseAuth;

import net.p4p.arms.core.BaseActivity;

public final class AuthStateForwarder implements FirebaseAuth.a_2 {

    private final Repository cache;
    private final BaseActivity listener;

    public AuthStateForwarder(Repository cache, BaseActivity listener) {
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public final void b(FirebaseAuth auth) {
        cache.onAuthStateChanged(listener, auth);
    }
}
