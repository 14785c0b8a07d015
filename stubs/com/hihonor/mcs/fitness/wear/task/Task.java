/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** A result that reaches its listeners later, on the main looper, as a real watch answers. It never fails. */
public class Task<T> {
    private final List<OnSuccessListener<T>> mOk = new ArrayList<>();

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static <T> Task<T> of(T result) {
        Task<T> task = new Task<>();
        // A listener added after this has run is never called, unlike the SDK's task.
        post(() -> { for (OnSuccessListener<T> l : task.mOk) l.onSuccess(result); });
        return task;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> l) {
        mOk.add(l);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener l) {
        return this; // the stand-in never fails
    }
}
