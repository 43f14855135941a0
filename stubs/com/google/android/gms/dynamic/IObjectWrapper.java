package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;

/** Stand-in for Play services' IObjectWrapper: an object handed through a binder (plain replacement, not the library). */
public interface IObjectWrapper {

    /** A local binder carrying the object within this process. */
    class Stub extends Binder implements IObjectWrapper {
        public final Object object;

        public Stub(Object object) {
            this.object = object;
        }

        /** Reads back the wrapper from a binder taken out of a reply parcel. */
        public static IObjectWrapper asInterface(IBinder binder) {
            // A plain cast, unlike Play services, which wraps a binder from another process in a
            // proxy.
            return (IObjectWrapper) binder;
        }
    }
}
