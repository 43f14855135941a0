package e.b.a.o.n;

/** Stand-in for Glide's GlideException: why a load failed (plain replacement, not the library). */
public class r extends Exception {

    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
