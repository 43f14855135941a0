package com.google.android.gms.location;

import android.content.Context;

/** Stand-in for Play services' LocationServices (plain replacement, not the library). */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
