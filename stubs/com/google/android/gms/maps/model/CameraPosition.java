package com.google.android.gms.maps.model;

/** Stand-in for Play services' CameraPosition: where a map camera looks (plain replacement, not the library). */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        // Unchecked, unlike Play services' tilt and target checks.
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
