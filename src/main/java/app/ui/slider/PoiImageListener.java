/*
 * Glide listener for POI list images that lets a loaded image reach its view only while the
 * adapter's context is valid.
 */
package app.ui.slider;

import android.graphics.drawable.Drawable;

import app.util.CollectionUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PoiImageListener implements RequestListener<Drawable> {
    public final PoiListAdapter adapter;

    public PoiImageListener(PoiListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        // A valid context gives false, so Glide sets the image; an invalid one gives true and the
        // image is not applied.
        boolean loadCancelled = CollectionUtils.isContextValid(adapter.context);
        return !loadCancelled;
    }
}
