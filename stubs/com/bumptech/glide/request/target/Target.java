package com.bumptech.glide.request.target;

/** Stand-in for Glide's Target: where a loaded resource is shown (plain replacement, not the library). */
public interface Target<R> {

    /** Shows the resource. */
    void onResourceReady(R resource);
}
