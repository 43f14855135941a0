package e.c.a.b.h;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.UnaryOperator;

/** Stand-in for Play services' CameraUpdate: a change of camera that a map applies (plain replacement, not the library). */
public class a {
    final UnaryOperator<CameraPosition> change;

    /** The wrapper carries the change as a UnaryOperator of CameraPosition. */
    @SuppressWarnings("unchecked")
    public a(e.c.a.b.d.b wrapper) {
        change = (UnaryOperator<CameraPosition>) ((e.c.a.b.d.b.a) wrapper).object;
    }
}
