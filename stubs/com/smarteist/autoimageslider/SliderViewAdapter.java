package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the image slider's SliderViewAdapter (plain replacement, not the library). */
public abstract class SliderViewAdapter {

    /**
     * Not generic, unlike the library's SliderViewAdapter<VH>.
     */
    public abstract int getCount();

    // creates a slide's holder
    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    // binds the slide at a position
    public abstract void onBindViewHolder(ViewHolder holder, int position);

    /** The holder of one slide. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
