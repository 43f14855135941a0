package e.c.a.a;

/**
 * Stand-in for ExoPlayer's wake/wifi lock managers: d is whether to stay awake; a() would apply
 * it, and holds nothing here (plain replacement, not the library).
 */
public class s1 {

    public boolean d;

    public void a() {
    }
}
