package com.bumptech.glide;

import android.content.Context;
import android.view.View;

/** Stand-in for Glide's RequestManager: starts loads of URLs and drawable resources and clears views (plain replacement, not the library). */
public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(context, url);
    }

    public RequestBuilder load(Integer resId) {
        return new RequestBuilder(context, resId);
    }

    /** Cancels the load going into the view: its result is dropped. */
    public void clear(View view) {
        // The view keeps whatever drawable it shows, unlike Glide, which clears it to the
        // placeholder.
        RequestBuilder.CURRENT.remove(view);
    }

    // No memory cache is kept, so there is nothing to free.
    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }
}
