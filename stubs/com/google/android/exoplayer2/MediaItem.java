package com.google.android.exoplayer2;

import android.net.Uri;

/** Stand-in for ExoPlayer's MediaItem: the URI to play (plain replacement, not the library). */
public class MediaItem {

    public final Uri uri;

    MediaItem(Uri uri) {
        this.uri = uri;
    }

    /** Builder: uri is the URI. */
    public static class Builder {
        public Uri uri;

        public MediaItem build() {
            return new MediaItem(uri);
        }
    }
}
