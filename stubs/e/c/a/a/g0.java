package e.c.a.a;

import android.content.Context;
import android.media.AudioManager;

/**
 * Stand-in for ExoPlayer's audio focus manager: asks the AudioManager for focus when the player
 * wants to play and tells the player (c) when focus is lost (plain replacement, not the library).
 */
public class g0 implements AudioManager.OnAudioFocusChangeListener {

    public q1 c;
    private final AudioManager b;

    g0(Context context, q1 player) {
        b = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        c = player;
    }

    /** Returns the command for the player: -1 do not play, 0 wait (idle), 1 play. */
    public int a(boolean playWhenReady, int state) {
        if (!playWhenReady) {
            a();
            return -1;
        }
        if (state == 1) {
            return 0;
        }
        return b.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? 1 : -1;
    }

    /** Gives the focus back. */
    public void a() {
        b.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (c != null && focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            c.a(false);
        }
    }
}
