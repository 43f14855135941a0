package e.b.a;

import android.content.Context;
import android.view.View;

/** Stand-in for Glide's RequestManager: starts loads of URLs and drawable resources and clears views (plain replacement, not the library). */
public class k {
    private final Context context;

    k(Context context) {
        this.context = context;
    }

    public j_2 a(String url) {
        return new j_2(context, url);
    }

    public j_2 load(String url) {
        return a(url);
    }

    public j_2 a(Integer resId) {
        return new j_2(context, resId);
    }

    /** Cancels the load going into the view: its result is dropped. */
    public void a(View view) {
        j_2.CURRENT.remove(view);
    }

    // No memory cache is kept, so there is nothing to free.
    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }
}
