package e.c.a.a;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;

import e.c.a.a.j2.v;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer: keeps the media item, repeat mode, play request and
 * seek position it is given, and plays nothing (plain replacement, not the library).
 */
public class q1 {

    public final n0 c = new n0();
    public final k0 m_2 = new k0();
    public final g0 n_2;
    public final r1 o;
    public final s1 p;
    public final s1 q_2;
    /** Output surface, and whether the player owns it. */
    public Surface t;
    public boolean u;
    /** Priority task manager, and whether the player is registered with it. */
    public v L;
    public boolean M;
    /** Current subtitle cues. */
    public List<?> G = Collections.emptyList();
    /** Repeat mode (0 off, 1 one, 2 all), play-when-ready, seek window and position in ms. */
    public int d;
    public boolean e;
    public int f;
    public long g;

    public q1(b builder) {
        n_2 = new g0(this);
        o = new r1(builder.a, this);
        p = new s1();
        q_2 = new s1();
    }

    /** Checks that the player is used on the main thread. */
    public void C() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player accessed on the wrong thread");
        }
    }

    public void a(int repeatMode) {
        C();
        d = repeatMode;
    }

    /** Sets the item to play: the timeline then holds it. */
    public void a(u0 item) {
        C();
        c.z = new c1(new w1(item), c.z.d, c.z.e);
    }

    public void a(boolean playWhenReady) {
        C();
        int command = n_2.a(playWhenReady, c.z.d);
        a(playWhenReady, command, a(playWhenReady, command));
    }

    public void a(int window, long positionMs) {
        C();
        f = window;
        g = positionMs;
    }

    public boolean j() {
        return e;
    }

    /** Reason for a play-when-ready change: 1 asked for, 2 held back by audio focus. */
    public static int a(boolean playWhenReady, int command) {
        return playWhenReady && command != 1 ? 2 : 1;
    }

    /** Applies a play request under an audio focus command (-1 do not play, 0 wait, 1 play). */
    public void a(boolean playWhenReady, int command, int reason) {
        e = playWhenReady && command != -1;
    }

    /** Releases the player's own part: it no longer asks to play. */
    public void B() {
        e = false;
    }

    /** Builder, usable once (u marks it used). */
    public static class b {
        final Context a;
        public boolean u;

        public b(Context context) {
            a = context;
        }
    }
}
