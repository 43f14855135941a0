package e.c.a.b.h;

import com.google.android.gms.maps.CameraUpdate;

/**
 * Old generated name of CameraUpdate, kept only because e.c.a.a.j2.d_2 (not to be edited) still
 * names it; nothing else uses it. Remove together with d_2.
 */
public class a extends CameraUpdate {

    public a(e.c.a.b.d.b.a wrapper) {
        super(wrapper);
    }
}
