// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.TaskCompletionSource): makes a Task and completes it once; listeners run on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final Impl<TResult> task = new Impl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(null);
    }

    public void setException(Exception e) {
        task.complete(e);
    }

    private static final class Impl<T> extends Task<T> {
        private final List<OnCompleteListener<T>> pending = new ArrayList<>();
        private boolean complete;
        private Exception exception;

        synchronized void complete(Exception e) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
            for (OnCompleteListener<T> l : pending) {
                post(l);
            }
            pending.clear();
        }

        private void post(OnCompleteListener<T> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            if (complete) {
                post(listener);
            } else {
                pending.add(listener);
            }
            return this;
        }
    }
}
