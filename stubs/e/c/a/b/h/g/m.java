package e.c.a.b.h.g;

/**
 * Old generated name of ICameraUpdateFactoryDelegate, kept only because e.c.a.a.j2.d_2 (not to be
 * edited) still names it; nothing else uses it. Remove together with d_2.
 */
public class m {
}
