package com.google.android.gms.internal.maps;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Play services' parcel codec helper, which has only an obfuscated name, so a plain
 * one here (plain replacement, not the library).
 */
public class ParcelCodec {

    /** Writes a presence flag, then the parcelable if there is one. */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
