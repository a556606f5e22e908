/*
 * Stand-in for Firebase Authentication (not served): the signed-in user.
 */
package com.google.firebase.auth;

import android.net.Uri;

/**
 * Lacks Firebase's getEmail and provider data.
 */
public class FirebaseUser {

    private final String uid;
    private final String displayName;
    private final Uri photoUrl;

    FirebaseUser(String uid, String displayName, Uri photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
