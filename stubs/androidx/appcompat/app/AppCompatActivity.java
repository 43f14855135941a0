package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/** Stand-in for AppCompat's AppCompatActivity: a framework Activity (plain replacement, not the library). */
public class AppCompatActivity extends Activity {

    /** The framework action bar behind the support API, or null when the theme has none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    /** The framework fragment manager behind the support API. */
    public FragmentManager getSupportFragmentManager() {
        // New wrapper per call; AndroidX keeps one manager per activity.
        return new FragmentManager(getFragmentManager());
    }
}
