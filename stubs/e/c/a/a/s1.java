package e.c.a.a;

import android.content.Context;
import android.os.PowerManager;

/**
 * Stand-in for ExoPlayer's wake/wifi lock managers: holds a partial wake lock while d (stay
 * awake) is set; a() applies d (plain replacement, not the library).
 */
public class s1 {

    public boolean d;
    private final PowerManager.WakeLock a;

    s1(Context context, String tag) {
        a = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        a.setReferenceCounted(false);
    }

    public void a() {
        if (d) {
            a.acquire();
        } else {
            a.release();
        }
    }
}
