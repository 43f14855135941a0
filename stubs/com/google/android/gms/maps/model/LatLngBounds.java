package com.google.android.gms.maps.model;

/** Stand-in for Play services' LatLngBounds: a box from south-west to north-east corner (plain replacement, not the library). */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // No check here; Play services throws when the north-east latitude is below the south-west
        // one.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** Builder: south/north min/max latitude; west/east longitude (west is NaN until a point is included). */
    public static final class Builder {
        public double south = Double.POSITIVE_INFINITY;
        public double north = Double.NEGATIVE_INFINITY;
        public double west = Double.NaN;
        public double east = Double.NaN;

        /** Grows the box to include the point (no antimeridian handling). */
        public void include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Double.isNaN(west) ? point.longitude : Math.min(west, point.longitude);
            east = Double.isNaN(east) ? point.longitude : Math.max(east, point.longitude);
        }
    }
}
