/*
 * Glide listener for sponsor slides that lets a loaded image reach its view only while the owning
 * SponsorAdapter's context is valid.
 */
package app.ui.slider;

import android.graphics.drawable.Drawable;

import app.util.CollectionUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class SponsorImageListener implements RequestListener<Drawable> {
    public final SponsorAdapter owner;

    public SponsorImageListener(SponsorAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

        // A valid context returns false so Glide applies the image; an invalid one returns true
        // and the image is not applied.
        boolean loadCancelled = CollectionUtils.isContextValid(this.owner.context);
        return !loadCancelled;
    }
}
