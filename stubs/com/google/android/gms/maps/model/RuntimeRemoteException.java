package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** Stand-in for Play services' RuntimeRemoteException (plain replacement, not the library). */
public class RuntimeRemoteException extends RuntimeException {

    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
