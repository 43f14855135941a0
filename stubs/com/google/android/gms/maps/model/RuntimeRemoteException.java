package e.c.a.b.h.h;

import android.os.RemoteException;

/** Stand-in for Play services' RuntimeRemoteException (plain replacement, not the library). */
public class d_2 extends RuntimeException {

    public d_2(RemoteException cause) {
        super(cause);
    }
}
