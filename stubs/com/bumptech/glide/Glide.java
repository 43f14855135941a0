package e.b.a;

import android.content.Context;
import android.view.View;

/** Stand-in for Glide's entry class: gives request managers for a context or view (plain replacement, not the library). */
public class b {

    public static k a(Context context) {
        return new k(context);
    }

    public static k c(Context context) {
        return new k(context);
    }

    public static k a(View view) {
        return new k(view.getContext());
    }
}
