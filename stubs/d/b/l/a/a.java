package d.b.l.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for AppCompat's resource helper (plain replacement, not the library). */
public class a {

    // the drawable of a resource id
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
