package e.c.a.b.d;

import android.os.Binder;
import android.os.IBinder;

/** Stand-in for Play services' IObjectWrapper: an object handed through a binder (plain replacement, not the library). */
public interface b {

    /** A local binder carrying the object within this process. */
    class a extends Binder implements b {
        public final Object object;

        public a(Object object) {
            this.object = object;
        }

        /** Reads back the wrapper from a binder taken out of a reply parcel. */
        public static b a(IBinder binder) {
            return (b) binder;
        }
    }
}
