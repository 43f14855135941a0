package e.c.a.b.h;

import e.c.a.b.h.g.m;

/**
 * Old generated name of MapsInitializer, kept only because e.c.a.a.j2.d_2 (not to be edited) still
 * reads its factory field; that field is never set, since the callers of d_2.f() now use
 * CameraUpdateFactory.getDelegate(). Remove together with d_2.
 */
public class d_2 {
    public static m factory;
}
