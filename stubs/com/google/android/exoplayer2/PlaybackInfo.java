package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's playback info: timeline, state (1 idle, 2 buffering, 3 ready, 4 ended)
 * and error; changes give copies (plain replacement, not the library).
 */
public class PlaybackInfo {

    public final Timeline timeline;
    public final int playbackState;
    public final ExoPlaybackException playbackError;

    PlaybackInfo(Timeline timeline, int state, ExoPlaybackException error) {
        this.timeline = timeline;
        playbackState = state;
        playbackError = error;
    }

    public PlaybackInfo copyWithPlaybackError(ExoPlaybackException error) {
        return new PlaybackInfo(timeline, playbackState, error);
    }

    public PlaybackInfo copyWithPlaybackState(int state) {
        return new PlaybackInfo(timeline, state, playbackError);
    }
}
