package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's wake lock manager: stayAwake is whether to stay awake; updateWakeLock()
 * would apply it, and holds nothing here (plain replacement, not the library).
 */
public class WakeLockManager {

    public boolean stayAwake;

    public void updateWakeLock() {
    }
}
