package e.c.a.b.j;

/** Stand-in for Play services' OnSuccessListener (plain replacement, not the library). */
public interface b<T> {
    void a(T result);
}
