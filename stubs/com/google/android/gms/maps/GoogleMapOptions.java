package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for Play services' GoogleMapOptions: the start settings of a map (plain replacement, not the library). */
public class GoogleMapOptions {
    public int mapType = 1;
    public CameraPosition camera;
    public float maxZoom = 21;
    /** The UI switches set through a(boolean) .. g(boolean), in that order. */
    public final boolean[] switches = new boolean[7];

    public void a(int mapType) {
        this.mapType = mapType;
    }

    public void a(CameraPosition camera) {
        this.camera = camera;
    }

    public void a(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void a(boolean on) {
        switches[0] = on;
    }

    public void b(boolean on) {
        switches[1] = on;
    }

    public void c(boolean on) {
        switches[2] = on;
    }

    public void d(boolean on) {
        switches[3] = on;
    }

    public void e(boolean on) {
        switches[4] = on;
    }

    public void f(boolean on) {
        switches[5] = on;
    }

    public void g(boolean on) {
        switches[6] = on;
    }
}
