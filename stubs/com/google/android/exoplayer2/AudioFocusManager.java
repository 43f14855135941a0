package e.c.a.a;

/**
 * Stand-in for ExoPlayer's audio focus manager: plays nothing, so it only turns a play request
 * into a command; c is the player it would tell (plain replacement, not the library).
 */
public class g0 {

    public q1 c;

    g0(q1 player) {
        c = player;
    }

    /** Returns the command for the player: -1 do not play, 0 wait (idle), 1 play. */
    public int a(boolean playWhenReady, int state) {
        if (!playWhenReady) {
            return -1;
        }
        return state == 1 ? 0 : 1;
    }

    /** Gives the focus back: nothing is held. */
    public void a() {
    }
}
