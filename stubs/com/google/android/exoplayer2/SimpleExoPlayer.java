package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer: keeps the media item, repeat mode, play request and
 * seek position it is given, and plays nothing (plain replacement, not the library).
 */
public class SimpleExoPlayer {

    public final ExoPlayerImpl player = new ExoPlayerImpl();
    public final AudioBecomingNoisyManager audioBecomingNoisyManager = new AudioBecomingNoisyManager();
    public final AudioFocusManager audioFocusManager;
    public final StreamVolumeManager streamVolumeManager;
    public final WakeLockManager wakeLockManager;
    public final WifiLockManager wifiLockManager;
    /** Output surface, and whether the player owns it. */
    public Surface surface;
    public boolean ownsSurface;
    /** Priority task manager, and whether the player is registered with it. */
    public PriorityTaskManager priorityTaskManager;
    public boolean isPriorityTaskManagerRegistered;
    /** Current subtitle cues. */
    public List<?> currentCues = Collections.emptyList();
    /** Repeat mode (0 off, 1 one, 2 all), play-when-ready, seek window and position in ms. */
    public int repeatMode;
    public boolean playWhenReady;
    public int seekWindowIndex;
    public long seekPositionMs;

    public SimpleExoPlayer(Builder builder) {
        audioFocusManager = new AudioFocusManager(this);
        streamVolumeManager = new StreamVolumeManager(builder.context, this);
        wakeLockManager = new WakeLockManager();
        wifiLockManager = new WifiLockManager();
    }

    /** Checks that the player is used on the main thread. */
    public void verifyApplicationThread() {
        // Always throws and checks against the main looper, whereas ExoPlayer checks against its
        // application looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player accessed on the wrong thread");
        }
    }

    public void setRepeatMode(int repeatMode) {
        verifyApplicationThread();
        this.repeatMode = repeatMode;
    }

    /** Sets the item to play: the timeline then holds it. */
    public void setMediaItem(MediaItem item) {
        verifyApplicationThread();
        // No listener hears of the timeline change here.
        player.playbackInfo = new PlaybackInfo(new Timeline(item), player.playbackInfo.playbackState,
                player.playbackInfo.playbackError);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        int command = audioFocusManager.updateAudioFocus(playWhenReady, player.playbackInfo.playbackState);
        updatePlayWhenReady(playWhenReady, command, getPlayWhenReadyChangeReason(playWhenReady, command));
    }

    public void seekTo(int window, long positionMs) {
        verifyApplicationThread();
        seekWindowIndex = window;
        // Only stored; no seek happens and the playback info is unchanged.
        seekPositionMs = positionMs;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /** Reason for a play-when-ready change: 1 asked for, 2 held back by audio focus. */
    public static int getPlayWhenReadyChangeReason(boolean playWhenReady, int command) {
        return playWhenReady && command != AudioFocusManager.PLAYER_COMMAND_PLAY_WHEN_READY
                ? Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS
                : Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST;
    }

    /** Applies a play request under an audio focus command (-1 do not play, 0 wait, 1 play). */
    public void updatePlayWhenReady(boolean playWhenReady, int command, int reason) {
        this.playWhenReady = playWhenReady && command != AudioFocusManager.PLAYER_COMMAND_DO_NOT_PLAY;
    }

    /**
     * Releases the player's own part: it no longer asks to play. It stands where the library
     * removes its surface callbacks, and holds none of them here.
     */
    public void removeSurfaceCallbacks() {
        playWhenReady = false;
    }

    /** Builder, usable once (buildCalled marks it used). */
    public static class Builder {
        final Context context;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
