package com.google.android.gms.maps.internal;

import android.os.IBinder;

import com.google.android.gms.internal.maps.BinderProxy;

/**
 * Stand-in for Play services' ICameraUpdateFactoryDelegate, here a class: the proxy of the
 * camera-update factory binder (plain replacement, not the library).
 */
public class ICameraUpdateFactoryDelegate extends BinderProxy {

    /**
     * Declares no update methods, unlike Play services' interface.
     */
    public ICameraUpdateFactoryDelegate(IBinder remote) {
        super(remote);
    }
}
