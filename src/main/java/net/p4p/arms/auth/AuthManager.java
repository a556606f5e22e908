/*
 * Wraps FirebaseAuth's default instance and forwards session checks to the app's profile store.
 */
package net.p4p.arms.auth;

import com.google.firebase.auth.FirebaseAuth;

import net.p4p.arms.CategoryApp;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.service.rx.ResultSubscriber;

/**
 * The user's session.
 */
public class AuthManager {

    public FirebaseAuth getAuth() {
        return FirebaseAuth.getInstance();
    }

    /**
     * The callback hears the signed-in user's profile, or the error that there is none, and each
     * change after that.
     */
    public void checkSession(ResultSubscriber<AdCacheValue> callback) {
        // Needs CategoryApp.onCreate to have run, since instance is set there.
        CategoryApp.instance.getUserRepository().subscribe(callback);
    }
}
