package com.google.android.exoplayer2.util;

import java.util.PriorityQueue;

/** Stand-in for ExoPlayer's priority task manager: the priorities of running tasks (plain replacement, not the library). */
public class PriorityTaskManager {

    private final PriorityQueue<Integer> queue = new PriorityQueue<>();

    /** Removes one task of the given priority. */
    public void remove(int priority) {
        // No add() exists here, so the queue stays empty.
        queue.remove(priority);
    }
}
