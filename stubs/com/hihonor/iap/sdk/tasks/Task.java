/* Stand-in for the purchase SDK (com.hihonor.iap), which no registry serves: it answers unpaid. */
package com.hihonor.iap.sdk.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** A result that reaches its listeners later, on the main looper. It never fails. */
public class Task<T> {
    private final List<OnSuccessListener<T>> mOk = new ArrayList<>();

    public static <T> Task<T> of(T result) {
        Task<T> task = new Task<>();
        // A listener added after this runs is never called, unlike the SDK's task.
        new Handler(Looper.getMainLooper()).post(() -> { for (OnSuccessListener<T> l : task.mOk) l.onSuccess(result); });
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
