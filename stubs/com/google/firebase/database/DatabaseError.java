/*
 * Stand-in for the Firebase Realtime Database (not served): a failed operation. The in-memory
 * tree does not fail, so none is made here.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
