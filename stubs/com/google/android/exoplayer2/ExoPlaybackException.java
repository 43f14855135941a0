package e.c.a.a;

/** Stand-in for ExoPlayer's playback exception (plain replacement, not the library). */
public class l0 extends Exception {
}
