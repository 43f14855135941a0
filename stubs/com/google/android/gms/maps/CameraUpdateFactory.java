package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.function.UnaryOperator;

/** Stand-in for Play services' CameraUpdateFactory: makes camera updates (plain replacement, not the library). */
public class CameraUpdateFactory {

    /** A camera update to the bounds' centre; the zoom is kept and the padding is not used. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Needs no MapsInitializer call and fits no zoom, unlike Play services, which requires
        // initialization and zooms so the bounds fit inside the padding.
        LatLng centre = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        UnaryOperator<CameraPosition> change =
                camera -> new CameraPosition(centre, camera.zoom, camera.tilt, camera.bearing);
        return new CameraUpdate(new IObjectWrapper.Stub(change));
    }

    /** The camera-update factory delegate; maps must be initialized first. */
    public static ICameraUpdateFactoryDelegate getDelegate() {
        if (MapsInitializer.factory == null) {
            throw new IllegalStateException("CameraUpdateFactory is not initialized");
        }
        return MapsInitializer.factory;
    }
}
