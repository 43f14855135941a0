/*
 * Has none of AndroidX's methods.
 */
package androidx.fragment.app;

/** Stand-in for the AndroidX FragmentManager: wraps the activity's framework manager (plain replacement, not the library). */
public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
