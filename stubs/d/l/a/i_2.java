package d.l.a;

import android.app.FragmentManager;

/** Stand-in for the support FragmentManager: wraps the activity's framework manager (plain replacement, not the library). */
public class i_2 {
    public final FragmentManager manager;

    public i_2(FragmentManager manager) {
        this.manager = manager;
    }
}
