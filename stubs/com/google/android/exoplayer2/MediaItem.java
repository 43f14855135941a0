package e.c.a.a;

import android.net.Uri;

/** Stand-in for ExoPlayer's MediaItem: the URI to play (plain replacement, not the library). */
public class u0 {

    public final Uri a;

    u0(Uri uri) {
        a = uri;
    }

    /** Builder: b is the URI. */
    public static class b {
        public Uri b;

        public u0 a() {
            return new u0(b);
        }
    }
}
