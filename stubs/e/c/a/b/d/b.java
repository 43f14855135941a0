package e.c.a.b.d;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Old generated name of IObjectWrapper (and a, its Stub), kept only because e.c.a.a.j2.d_2 (not
 * to be edited) still names it; nothing else uses it. Remove together with d_2.
 */
public interface b {

    class a extends IObjectWrapper.Stub {

        public a(Object object) {
            super(object);
        }
    }
}
