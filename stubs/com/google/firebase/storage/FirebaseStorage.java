/*
 * Stand-in for Firebase Storage (a remote service, not served): files are kept in a folder of this
 * machine's temporary directory, one file a path.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    final File folder = new File(System.getProperty("java.io.tmpdir"), "storage-stand-in");

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
