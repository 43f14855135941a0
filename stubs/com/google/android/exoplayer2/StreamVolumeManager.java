package com.google.android.exoplayer2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Stand-in for ExoPlayer's stream volume manager, the receiver owner: registers on construction a
 * receiver that pauses the player when audio becomes noisy (headphones unplugged); released marks
 * it unregistered (plain replacement, not the library).
 */
public class StreamVolumeManager {

    public final Context applicationContext;
    public final BroadcastReceiver receiver;
    public boolean released;

    StreamVolumeManager(Context context, SimpleExoPlayer player) {
        applicationContext = context.getApplicationContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (player.audioBecomingNoisyManager.enabled) {
                    player.setPlayWhenReady(false);
                }
            }
        };
        // Listens for noisy audio here; ExoPlayer's StreamVolumeManager listens for volume changes
        // instead.
        applicationContext.registerReceiver(receiver,
                new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }
}
