package e.c.a.a.j2;

import java.util.PriorityQueue;

/** Stand-in for ExoPlayer's priority task manager: the priorities of running tasks (plain replacement, not the library). */
public class v {

    private final PriorityQueue<Integer> a = new PriorityQueue<>();

    /** Removes one task of the given priority. */
    public void b(int priority) {
        a.remove(priority);
    }
}
