package e.c.a.b.h.h;

import android.graphics.Bitmap;

/** Stand-in for Play services' BitmapDescriptor: a marker icon (plain replacement, not the library). */
public class a {
    public final Bitmap bitmap;

    public a(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
