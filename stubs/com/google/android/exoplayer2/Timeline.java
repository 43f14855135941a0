package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's timeline: the media item set, if any (plain replacement, not the library). */
public class Timeline {

    public final MediaItem mediaItem;

    Timeline(MediaItem item) {
        mediaItem = item;
    }

    /** Whether the timeline is empty. */
    public boolean isEmpty() {
        return mediaItem == null;
    }
}
