package com.google.android.exoplayer2.ui;

/**
 * Stand-in for ExoPlayer's AspectRatioFrameLayout: only the resize mode the app uses (plain
 * replacement, not the library).
 */
public final class AspectRatioFrameLayout {

    /** The video fills the view; its aspect ratio is ignored. */
    public static final int RESIZE_MODE_FILL = 3;

    /**
     * Cannot be made here; ExoPlayer's is a FrameLayout.
     */
    private AspectRatioFrameLayout() {
    }
}
