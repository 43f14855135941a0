package e.c.a.b.f.d;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' parcel codec helper (plain replacement, not the library). */
public class c_2 {

    /** Writes a presence flag, then the parcelable if there is one. */
    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
