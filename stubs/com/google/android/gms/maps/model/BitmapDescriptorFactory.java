package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Stand-in for Play services' BitmapDescriptorFactory: makes marker icons (plain replacement, not the library). */
public class BitmapDescriptorFactory {

    /** A marker icon from a bitmap. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        // Needs no MapsInitializer call, unlike Play services.
        return new BitmapDescriptor(bitmap);
    }
}
