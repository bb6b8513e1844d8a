/*
 * Stand-in for the Firebase Realtime Database client, not the Firebase SDK: the in-memory
 * database never fails, so no error is ever made; the type is what callbacks are declared with.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
