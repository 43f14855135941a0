package com.google.android.gms.maps;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.function.UnaryOperator;

/** Stand-in for Play services' MapsInitializer: sets up the camera-update factory (plain replacement, not the library). */
public class MapsInitializer {
    /** The camera-update factory, null until initialize(context) runs. */
    public static ICameraUpdateFactoryDelegate factory;

    /**
     * Returns void and isn't synchronized, unlike Play services, which is synchronized and returns
     * a ConnectionResult code.
     */
    public static void initialize(Context context) {
        if (factory == null) {
            factory = new ICameraUpdateFactoryDelegate(new Factory());
        }
    }

    /** Local binder that answers the factory's calls with a wrapped camera change. */
    private static class Factory extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            UnaryOperator<CameraPosition> change;
            if (code == 8) {
                // centre on a LatLng, keeping zoom, tilt and bearing
                LatLng target = data.readInt() != 0 ? LatLng.CREATOR.createFromParcel(data) : null;
                change = camera -> new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
            } else if (code == 4) {
                // zoom to a level, keeping the target
                float zoom = data.readFloat();
                change = camera -> new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
            } else {
                // Other codes get false and an empty reply; Play services' factory serves many
                // more updates.
                return false;
            }
            reply.writeStrongBinder(new IObjectWrapper.Stub(change));
            return true;
        }
    }
}
