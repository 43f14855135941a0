/*
 * Shows one slider slide per entry in urls, loading each with Glide and a UrlImageListener; these
 * slides get no click handling.
 */
package app.ui.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.util.CollectionUtils;

import it.vellaro.uau.R;

public class UrlSliderAdapter extends SliderViewAdapter {

  // list of images
  public String[] urls;
    public Context context;

    // constructor
    public UrlSliderAdapter(Context context, String[] urls ) {
        // urls must be non-null, since getCount reads its length; an empty array gives no slides.
        this.urls = urls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with a null root, so the slide layout gets no parameters from the slider's
        // parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsor_slider_layout_item, null);
        return new UrlSliderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, final int position) {

        UrlSliderViewHolder holder = (UrlSliderViewHolder) viewHolder;
        UrlImageListener imageListener = new UrlImageListener(this);

        // Clearing uses the constructor's context; any exception is printed so binding continues.
        try {

            // Clean up imageview that have been previously filled with another image
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        String url = urls[position];

            // This local shadows the field, so the load below is bound to the item view's own
            // context.
            Context context = holder.itemView.getContext();
            if (context == null || !CollectionUtils.isContextValid(context)) {
                return;
            }
            // load the image only while the context is still valid
            RequestBuilder loadRequest = Glide.with(context).load(url);
            // Emptying the listener list first makes imageListener the only listener on the
            // request.
            loadRequest.requestListeners = null;
            loadRequest.addListener(imageListener);

            loadRequest.centerCrop().into(holder.imageView);
     }

}
