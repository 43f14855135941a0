package e.c.a.a;

/** Stand-in for ExoPlayer's timeline: the media item set, if any (plain replacement, not the library). */
public class w1 {

    public final u0 a;

    w1(u0 item) {
        a = item;
    }

    /** Whether the timeline is empty. */
    public boolean c() {
        return a == null;
    }
}
