package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Play services' BitmapDescriptor: a marker icon (plain replacement, not the library). */
public class BitmapDescriptor {
    public final Bitmap bitmap;

    public BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
