package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's audio focus manager: plays nothing, so it only turns a play request
 * into a command; playerControl is the player it would tell (plain replacement, not the library).
 */
public class AudioFocusManager {

    /** Player commands. */
    public static final int PLAYER_COMMAND_DO_NOT_PLAY = -1;
    public static final int PLAYER_COMMAND_WAIT_FOR_CALLBACK = 0;
    public static final int PLAYER_COMMAND_PLAY_WHEN_READY = 1;

    public SimpleExoPlayer playerControl;

    AudioFocusManager(SimpleExoPlayer player) {
        playerControl = player;
    }

    /** Returns the command for the player: -1 do not play, 0 wait (idle), 1 play. */
    public int updateAudioFocus(boolean playWhenReady, int state) {
        if (!playWhenReady) {
            return PLAYER_COMMAND_DO_NOT_PLAY;
        }
        // No audio focus is asked of the system here, so outside idle a play request always gives
        // play.
        return state == Player.STATE_IDLE
                ? PLAYER_COMMAND_WAIT_FOR_CALLBACK
                : PLAYER_COMMAND_PLAY_WHEN_READY;
    }

    /** Gives the focus back: nothing is held. */
    public void abandonAudioFocus() {
    }
}
