package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for Play services' GoogleMapOptions: the start settings of a map (plain replacement, not the library). */
public class GoogleMapOptions {
    public int mapType = GoogleMap.MAP_TYPE_NORMAL;
    public CameraPosition camera;
    public float maxZoom = 21;
    /**
     * The UI switches, in this order: compass, lite mode, map toolbar, rotate gestures, scroll
     * gestures, tilt gestures, zoom gestures.
     */
    public final boolean[] switches = new boolean[7];

    /**
     * Setters return void, unlike Play services' chainable setters, which return the options.
     */
    public void mapType(int mapType) {
        this.mapType = mapType;
    }

    public void camera(CameraPosition camera) {
        this.camera = camera;
    }

    public void maxZoomPreference(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    /**
     * Every switch starts false; Play services leaves unset switches at the map's defaults.
     */
    public void compassEnabled(boolean on) {
        switches[0] = on;
    }

    public void liteMode(boolean on) {
        switches[1] = on;
    }

    public void mapToolbarEnabled(boolean on) {
        switches[2] = on;
    }

    public void rotateGesturesEnabled(boolean on) {
        switches[3] = on;
    }

    public void scrollGesturesEnabled(boolean on) {
        switches[4] = on;
    }

    public void tiltGesturesEnabled(boolean on) {
        switches[5] = on;
    }

    public void zoomGesturesEnabled(boolean on) {
        switches[6] = on;
    }
}
