package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's wifi lock manager: stayAwake is whether to stay awake; updateWifiLock()
 * would apply it, and holds nothing here (plain replacement, not the library).
 */
public class WifiLockManager {

    public boolean stayAwake;

    public void updateWifiLock() {
    }
}
