package e.b.a.o;

/** Stand-in for Glide's DataSource: where a loaded image came from (plain replacement, not the library). */
public enum a {
    LOCAL,
    REMOTE
}
