package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's becoming-noisy switch: whether noisy audio pauses the player (plain replacement, not the library). */
public class AudioBecomingNoisyManager {

    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        // Only sets a flag; no receiver is registered here.
        this.enabled = enabled;
    }
}
