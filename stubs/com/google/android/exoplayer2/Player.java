package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's Player: only the constants the app uses (plain replacement, not the library). */
public interface Player {

    /** Playback states. */
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_ENDED = 4;

    /** Repeat modes. */
    int REPEAT_MODE_ONE = 1;

    /** Reasons for a position discontinuity and a timeline change. */
    int DISCONTINUITY_REASON_INTERNAL = 4;
    int TIMELINE_CHANGE_REASON_SOURCE_UPDATE = 1;

    /** Reasons for a play-when-ready change. */
    int PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST = 1;
    int PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS = 2;
}
