package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play services' Task: an already finished result (plain replacement, not the library). */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /** Hands the result to the listener on the main looper. */
    public void addOnSuccessListener(OnSuccessListener<T> listener) {
        // Returns void, unlike Play services, which returns the Task.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
    }
}
