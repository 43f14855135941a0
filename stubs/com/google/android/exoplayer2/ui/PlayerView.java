package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Stand-in for ExoPlayer's PlayerView: a dark grey placeholder that keeps its player, controller
 * switch and resize mode (plain replacement, not the library).
 */
public class PlayerView extends View {

    public SimpleExoPlayer player;
    public boolean useController;
    public int resizeMode;

    public PlayerView(Context context) {
        super(context);
        setBackgroundColor(0xFF303030);
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Only kept; no video is shown, unlike ExoPlayer's view, which attaches the player's video
        // output.
        this.player = player;
    }
}
