package com.google.android.gms.maps.model;

/** Stand-in for Play services' Marker: a marker on the map, equal only to itself (plain replacement, not the library). */
public class Marker {
    public final LatLng position;
    public final String title;
    public final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
