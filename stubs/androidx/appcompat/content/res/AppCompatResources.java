package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for AppCompat's AppCompatResources (plain replacement, not the library). */
public class AppCompatResources {

    // the drawable of a resource id
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
