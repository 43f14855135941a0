package e.c.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Stand-in for ExoPlayer's receiver owner: registers on construction a receiver that pauses the
 * player when audio becomes noisy (headphones unplugged); i marks it unregistered (plain
 * replacement, not the library).
 */
public class r1 {

    public final Context a;
    public final BroadcastReceiver e_4;
    public boolean i;

    r1(Context context, q1 player) {
        a = context.getApplicationContext();
        e_4 = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (player.m_2.b) {
                    player.a(false);
                }
            }
        };
        a.registerReceiver(e_4, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }
}
