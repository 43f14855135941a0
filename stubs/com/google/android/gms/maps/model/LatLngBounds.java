package com.google.android.gms.maps.model;

/** Stand-in for Play services' LatLngBounds: a box from south-west to north-east corner (plain replacement, not the library). */
public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** Builder: a, b min/max latitude; c, d west/east longitude (c is NaN until a point is included). */
    public static final class a {
        public double a = Double.POSITIVE_INFINITY;
        public double b = Double.NEGATIVE_INFINITY;
        public double c = Double.NaN;
        public double d = Double.NaN;

        /** Grows the box to include the point (no antimeridian handling). */
        public void a(LatLng point) {
            a = Math.min(a, point.latitude);
            b = Math.max(b, point.latitude);
            c = Double.isNaN(c) ? point.longitude : Math.min(c, point.longitude);
            d = Double.isNaN(d) ? point.longitude : Math.max(d, point.longitude);
        }
    }
}
