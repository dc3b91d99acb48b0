// Stand-in for Firebase Realtime Database (com.google.firebase.database.DataSnapshot): a node's value at one moment.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
