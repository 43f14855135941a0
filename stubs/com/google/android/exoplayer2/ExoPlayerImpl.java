package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's inner player: holds the playback info and the internal player that
 * takes its messages (plain replacement, not the library).
 */
public class ExoPlayerImpl {

    /** Playback info: idle with an empty timeline until changed. */
    public PlaybackInfo playbackInfo = new PlaybackInfo(new Timeline(null), Player.STATE_IDLE, null);
    /** Operations sent to the internal player and not yet taken. */
    public int pendingOperationAcks;
    public final ExoPlayerImplInternal internalPlayer = new ExoPlayerImplInternal(this);

    /** Takes a new playback info; the reasons are not used here. */
    public void updatePlaybackInfo(PlaybackInfo info, boolean positionDiscontinuity,
            int discontinuityReason, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean seekProcessed) {
        // No listeners are told here, unlike ExoPlayer, which reports each change.
        playbackInfo = info;
    }

    /** Drops pending messages and goes back to idle. */
    public void release() {
        internalPlayer.handler.handler.removeCallbacksAndMessages(null);
        playbackInfo = playbackInfo.copyWithPlaybackState(Player.STATE_IDLE);
    }
}
