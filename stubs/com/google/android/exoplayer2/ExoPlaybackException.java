package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's playback exception (plain replacement, not the library). */
public class ExoPlaybackException extends Exception {
}
