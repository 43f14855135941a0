package com.bumptech.glide;

import android.content.Context;
import android.view.View;

/** Stand-in for Glide's entry class: gives request managers for a context or view (plain replacement, not the library). */
public class Glide {

    public static RequestManager with(Context context) {
        // Each call makes a new manager, unlike Glide, which reuses them.
        return new RequestManager(context);
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
