package e.c.a.a;

/**
 * Stand-in for ExoPlayer's inner player: holds the playback info and the internal player that
 * takes its messages (plain replacement, not the library).
 */
public class n0 {

    /** Playback info: idle with an empty timeline until changed. */
    public c1 z = new c1(new w1(null), 1, null);
    /** Operations sent to the internal player and not yet taken. */
    public int t;
    public final o0 g = new o0(this);

    /** Takes a new playback info; the reasons are not used here. */
    public void a(c1 info, boolean operationAck, int discontinuityReason, int timelineReason,
            int transitionReason, boolean seekProcessed) {
        z = info;
    }

    /** Drops pending messages and goes back to idle. */
    public void B() {
        g.i.a.removeCallbacksAndMessages(null);
        z = z.a(1);
    }
}
