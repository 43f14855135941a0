package e.c.a.b.h;

import android.content.Context;
import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import e.c.a.b.h.g.m;

import java.util.function.UnaryOperator;

/** Stand-in for Play services' MapsInitializer: sets up the camera-update factory (plain replacement, not the library). */
public class d_2 {
    /** The camera-update factory, null until a(context) runs. */
    public static m factory;

    public static void a(Context context) {
        if (factory == null) {
            factory = new m(new Factory());
        }
    }

    /** Local binder that answers the factory's calls with a wrapped camera change. */
    private static class Factory extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            UnaryOperator<CameraPosition> change;
            if (code == 8) {
                // centre on a LatLng, keeping zoom, tilt and bearing
                LatLng target = data.readInt() != 0 ? LatLng.CREATOR.createFromParcel(data) : null;
                change = camera -> new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing);
            } else if (code == 4) {
                // zoom to a level, keeping the target
                float zoom = data.readFloat();
                change = camera -> new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing);
            } else {
                return false;
            }
            reply.writeStrongBinder(new e.c.a.b.d.b.a(change));
            return true;
        }
    }
}
