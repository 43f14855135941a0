package com.google.android.gms.internal.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Play services' base binder proxy, which has only an obfuscated name, so a plain
 * one here: sends parcels to a binder (plain replacement, not the library).
 */
public class BinderProxy {
    private final IBinder remote;

    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    /** A new data parcel for a call. */
    public Parcel newDataParcel() {
        // Writes no interface token, unlike Play services' proxy.
        return Parcel.obtain();
    }

    /** Transacts the call and returns the reply parcel; the data parcel is recycled. */
    public Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Reads no exception header from the reply, unlike Play services.
            remote.transact(code, data, reply, 0);
        } finally {
            data.recycle();
        }
        return reply;
    }
}
