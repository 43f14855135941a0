package com.bumptech.glide.load;

/** Stand-in for Glide's DataSource: where a loaded image came from (plain replacement, not the library). */
public enum DataSource {
    LOCAL,
    /**
     * Glide also has three cache values.
     */
    REMOTE
}
