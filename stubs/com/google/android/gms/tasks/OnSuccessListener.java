package com.google.android.gms.tasks;

/** Stand-in for Play services' OnSuccessListener (plain replacement, not the library). */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
