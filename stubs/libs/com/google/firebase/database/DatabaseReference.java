// Stand-in for Firebase Realtime Database (com.google.firebase.database.DatabaseReference): setValue stores the node's value and tells the node's listeners, on the main looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        List<ValueEventListener> targets;
        synchronized (db) {
            if (value == null) {
                db.values.remove(path);
            } else {
                db.values.put(path, value);
            }
            List<ValueEventListener> list = db.listeners.get(path);
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (ValueEventListener l : targets) {
            deliver(l, value);
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    /** Registers the listener and, as the real one does, delivers the current value once. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Object value;
        synchronized (db) {
            db.listeners.computeIfAbsent(path, k -> new ArrayList<>()).add(listener);
            value = db.values.get(path);
        }
        deliver(listener, value);
        return listener;
    }

    private void deliver(ValueEventListener listener, Object value) {
        DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
