package com.google.android.exoplayer2.util;

import android.os.Handler;

/** Stand-in for ExoPlayer's handler wrapper: holds an android Handler (plain replacement, not the library). */
public class SystemHandlerWrapper {

    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
