package e.c.a.b.h.h;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Play services' MarkerOptions: d title, f icon (plain replacement, not the library). */
public class c_2 {
    LatLng position;
    public String d;
    public a f;

    public void a(LatLng position) {
        this.position = position;
    }
}
