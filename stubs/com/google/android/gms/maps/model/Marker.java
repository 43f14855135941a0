package e.c.a.b.h.h;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Play services' Marker: a marker on the map, equal only to itself (plain replacement, not the library). */
public class b {
    public final LatLng position;
    public final String title;
    public final a icon;

    public b(c_2 options) {
        position = options.position;
        title = options.d;
        icon = options.f;
    }

    public LatLng a() {
        return position;
    }
}
