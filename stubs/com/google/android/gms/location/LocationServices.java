package e.c.a.b.g;

import android.content.Context;

/** Stand-in for Play services' LocationServices (plain replacement, not the library). */
public class c_2 {

    public static a a(Context context) {
        return new a(context);
    }
}
