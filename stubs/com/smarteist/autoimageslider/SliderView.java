package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the auto image slider's SliderView: a FrameLayout holding every slide of its
 * adapter, only the current one visible; startAutoCycle() moves to the next slide every few
 * seconds, wrapping around (plain replacement, not the library).
 */
public class SliderView extends FrameLayout {
    private static final long CYCLE_MS = 3000;

    private int current;
    private final Runnable cycle = () -> {
        show((current + 1) % Math.max(getChildCount(), 1));
        startAutoCycle();
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates and binds every slide, replacing the old ones, and shows the first. */
    public void setSliderAdapter(SliderViewAdapter adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.getCount(); position++) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
        show(0);
    }

    /** This stand-in draws no page indicator, so there is no radius to apply. */
    public void setIndicatorRadius(int radius) {
    }

    // starts (or restarts) the auto cycle
    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, CYCLE_MS);
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }
}
