package e.c.a.b.h.h;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;

/**
 * Old generated name of BitmapDescriptor, kept only because e.c.a.a.j2.d_2 (not to be edited)
 * still names it; nothing else uses it. Remove together with d_2.
 */
public class a extends BitmapDescriptor {

    public a(Bitmap bitmap) {
        super(bitmap);
    }
}
