package e.c.a.b.f.d;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Stand-in for Play services' base binder proxy: sends parcels to a binder (plain replacement, not the library). */
public class a {
    private final IBinder remote;

    public a(IBinder remote) {
        this.remote = remote;
    }

    /** A new data parcel for a call. */
    public Parcel c() {
        return Parcel.obtain();
    }

    /** Transacts the call and returns the reply parcel; the data parcel is recycled. */
    public Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
        } finally {
            data.recycle();
        }
        return reply;
    }
}
