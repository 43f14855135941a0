package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.util.SystemHandlerWrapper;

/**
 * Stand-in for ExoPlayer's internal player: takes message 0 (prepare) on the main looper, counts
 * it and acknowledges the pending operation (plain replacement, not the library).
 */
public class ExoPlayerImplInternal implements Handler.Callback {

    /** The prepare message (private in the library; the app's inlined prepare sends it). */
    public static final int MSG_PREPARE = 0;

    /**
     * Messages run on the main looper here; ExoPlayer handles them on its own playback thread.
     */
    public final SystemHandlerWrapper handler =
            new SystemHandlerWrapper(new Handler(Looper.getMainLooper(), this));
    /** Prepares taken. */
    public int prepareCount;
    private final ExoPlayerImpl owner;

    ExoPlayerImplInternal(ExoPlayerImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != MSG_PREPARE) {
            return false;
        }
        prepareCount++;
        owner.pendingOperationAcks--;
        return true;
    }
}
