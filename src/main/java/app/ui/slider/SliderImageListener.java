package app.ui.slider;

import android.graphics.drawable.Drawable;

import app.util.CollectionUtils;

import e.b.a.o.a;
import e.b.a.o.n.r;

/**
 * Image load listener for SponsorSliderAdapter; the failure callback always returns false.
 */
public class SliderImageListener implements e.b.a.s.e_2<Drawable> {
    public final SponsorSliderAdapter adapter;

    public SliderImageListener(SponsorSliderAdapter adapter ) {
        this.adapter = adapter;
    }

    @Override
    public boolean a(r e, Object model, e.b.a.s.j.i_2<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, e.b.a.s.j.i_2<Drawable> target, a dataSource, boolean isFirstResource) {

        // Returns true only when the adapter's context fails CollectionUtils.isContextValid; a
        // valid context gives false.
        boolean loadCancelled = CollectionUtils.isContextValid(adapter.context);
        return !loadCancelled;
    }
}
