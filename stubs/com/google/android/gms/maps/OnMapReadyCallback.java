package e.c.a.b.h;

/** Stand-in for Play services' OnMapReadyCallback (plain replacement, not the library). */
public interface e_2 {
    void a(b map);
}
