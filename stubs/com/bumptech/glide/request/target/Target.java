package e.b.a.s.j;

/** Stand-in for Glide's Target: where a loaded resource is shown (plain replacement, not the library). */
public interface i_2<R> {

    /** Shows the resource. */
    void a(R resource);
}
