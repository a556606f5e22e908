/*
 * Stand-in for Firebase Authentication (a sign-in service, not served): signs in with the account
 * that the provider stand-ins (Facebook, Google sign-in) hold for runs here, keeps the current user
 * and tells the listeners when it changes. Nothing is sent anywhere.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in the credential's account; a credential without one fails.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = credential.getUser();
        if (user == null) {
            // Fails with IllegalArgumentException, where Firebase gives a FirebaseAuthException
            // subclass.
            return Tasks.forException(new IllegalArgumentException("The credential names no account"));
        }
        currentUser = user;
        notifyListeners();
        // Already complete when returned, with the user set beforehand; Firebase completes later,
        // after a server round trip.
        return Tasks.forResult(new AuthResult(user));
    }

    public void signOut() {
        if (currentUser != null) {
            currentUser = null;
            notifyListeners();
        }
    }

    /**
     * The listener hears the current state at once, then each change.
     */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        handler.post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            handler.post(() -> listener.onAuthStateChanged(this));
        }
    }
}
