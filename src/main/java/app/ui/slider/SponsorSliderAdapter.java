package app.ui.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.model.SliderImage;
import app.util.CollectionUtils;

import it.vellaro.uau.R;

/**
 * Slider adapter over SliderImage items; items must be non-null, since the count is items.length.
 */
public class SponsorSliderAdapter extends SliderViewAdapter {

  // list of images
  public SliderImage[] items;
    public Context context;
    public ItemClickListener clickListener;

   public interface ItemClickListener {
        void onItemClick(int position);
   }

    // constructor
   public SponsorSliderAdapter(Context context, SliderImage[] items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsor_slider_layout_item, null);
        return new SponsorViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, final int position) {

        SponsorViewHolder holder = (SponsorViewHolder) viewHolder;
        SliderImageListener imageListener = new SliderImageListener(this);

        try {

            // Clean up imageview that have been previously filled with another image
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The item's imageUrl is the image source for this slide.
            String imgUrl = items[position].imageUrl;

            // This local context from the item view shadows the field; an invalid one ends the
            // bind before any load or click listener.
            Context context = holder.itemView.getContext();
            if (context == null || !CollectionUtils.isContextValid(context)) {
                return;
            }
            // load the image only while the context is still valid
            RequestBuilder loadRequest = Glide.with(context).load(imgUrl);
            loadRequest.requestListeners = null;
            loadRequest.addListener(imageListener);

            loadRequest.centerCrop().into(holder.imageView);
            // clickListener is never assigned in this class, so it must be set before a slide is
            // clicked.
            holder.itemView.setOnClickListener(v -> clickListener.onItemClick(position));
            }

        }
