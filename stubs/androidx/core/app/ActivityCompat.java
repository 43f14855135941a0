package androidx.core.app;

import android.app.Activity;

/** Stand-in for AndroidX ActivityCompat (plain replacement, not the library). */
public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No API-level or empty-name checks.
        activity.requestPermissions(permissions, requestCode);
    }
}
