// Stand-in for Firebase Realtime Database (com.google.firebase.database.FirebaseDatabase): an in-process tree of values whose nodes signal their listeners; no database server.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static Object owner;
    final Map<String, Object> values = new HashMap<>();
    final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    /** One database per running application: a new Application starts with an empty one. */
    public static synchronized FirebaseDatabase getInstance() {
        Object app = currentApplication();
        if (instance == null || app != owner) {
            instance = new FirebaseDatabase();
            owner = app;
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
