package e.c.a.a.j2;

import android.os.Handler;

/** Stand-in for ExoPlayer's handler wrapper: holds an android Handler (plain replacement, not the library). */
public class h0 {

    public final Handler a;

    public h0(Handler handler) {
        a = handler;
    }
}
