package e.c.a.a;

/**
 * Stand-in for ExoPlayer's playback info: timeline, state (1 idle, 2 buffering, 3 ready, 4 ended)
 * and error; changes give copies (plain replacement, not the library).
 */
public class c1 {

    public final w1 a;
    public final int d;
    public final l0 e;

    c1(w1 timeline, int state, l0 error) {
        a = timeline;
        d = state;
        e = error;
    }

    public c1 a(l0 error) {
        return new c1(a, d, error);
    }

    public c1 a(int state) {
        return new c1(a, state, e);
    }
}
