package com.google.android.gms.maps;

/** Stand-in for Play services' OnMapReadyCallback (plain replacement, not the library). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
