// Stand-in for Firebase Realtime Database (com.google.firebase.database.DatabaseError): what onCancelled receives (the in-process database never cancels a listener).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
