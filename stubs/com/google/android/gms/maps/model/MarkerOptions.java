package com.google.android.gms.maps.model;

/** Stand-in for Play services' MarkerOptions: position, title and icon (plain replacement, not the library). */
public class MarkerOptions {
    LatLng position;
    public String title;
    public BitmapDescriptor icon;

    /**
     * Returns void and accepts null, unlike Play services, which throws on null.
     */
    public void position(LatLng position) {
        this.position = position;
    }
}
