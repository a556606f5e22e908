/*
 * Stand-in for the Firebase Realtime Database (not served): a failure as an exception.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
