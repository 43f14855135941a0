package e.c.a.a;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import e.c.a.a.j2.h0;

/**
 * Stand-in for ExoPlayer's internal player: takes message 0 (prepare) on the main looper, counts
 * it and acknowledges the pending operation (plain replacement, not the library).
 */
public class o0 implements Handler.Callback {

    public final h0 i = new h0(new Handler(Looper.getMainLooper(), this));
    /** Prepares taken. */
    public int b;
    private final n0 a;

    o0(n0 owner) {
        a = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        b++;
        a.t--;
        return true;
    }
}
