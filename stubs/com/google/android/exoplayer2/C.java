package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's constants class C: only the constant the app uses (plain replacement, not the library). */
public final class C {

    /** Priority for media playback, used with the priority task manager. */
    public static final int PRIORITY_PLAYBACK = 0;

    private C() {
    }
}
