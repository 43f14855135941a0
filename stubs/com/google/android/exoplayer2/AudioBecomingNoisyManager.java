package e.c.a.a;

/** Stand-in for ExoPlayer's becoming-noisy switch: whether noisy audio pauses the player (plain replacement, not the library). */
public class k0 {

    public boolean b = true;

    public void a(boolean enabled) {
        b = enabled;
    }
}
