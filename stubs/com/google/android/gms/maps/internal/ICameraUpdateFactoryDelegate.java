package e.c.a.b.h.g;

import android.os.IBinder;

/** Stand-in for Play services' camera-update factory proxy (plain replacement, not the library). */
public class m extends e.c.a.b.f.d.a {

    public m(IBinder remote) {
        super(remote);
    }
}
