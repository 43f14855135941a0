/*
 * Feeds an image slider three fixed sponsor slides from drawable resources. Each bind first clears
 * the slide's previous Glide request. Then, while the context is valid, it loads the drawable for
 * that position with a SponsorImageListener and attaches a SponsorClickListener. Clicks reach the
 * OnSponsorClickListener in clickListener, which must be assigned before a slide is tapped.
 */
package app.ui.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.smarteist.autoimageslider.SliderViewAdapter;

import app.util.CollectionUtils;

import it.vellaro.uau.R;

public class SponsorAdapter extends SliderViewAdapter {

   public SponsorAdapter.OnSponsorClickListener clickListener;
   public Context context;

   public interface OnSponsorClickListener {
    void onSponsorClick(int position);
   }

    // constructor
    public SponsorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the three cases in onBindViewHolder.
        return 3;
    }

    @Override
    public SliderViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // With a null root the item layout gets no layout parameters from the slider's parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.sponsor_slider_layout_item, null);
        return new SponsorItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, final int position) {

        SponsorAdapter.SponsorItemViewHolder holder = (SponsorAdapter.SponsorItemViewHolder) viewHolder;
        SponsorImageListener imageLister = new SponsorImageListener(this);

        // Cleanup runs before the context check; errors from it are printed and ignored.
        try {

            // Clean up imageview that have been previously filled with another image
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageDrawable(null);
            } catch (Exception e) {
                e.printStackTrace();
            }



        if (CollectionUtils.isContextValid(context)) {
            // one fixed sponsor image per slide; other positions get no image
            RequestBuilder loadRequest = null;
            switch (position) {
                case 0:
                    loadRequest = Glide.with(context).load(Integer.valueOf(R.drawable.sponsor_lascogliera));
                    break;
                case 1:
                    loadRequest = Glide.with(context).load(Integer.valueOf(R.drawable.sponsor_vulcany));
                    break;
                case 2:
                    loadRequest = Glide.with(context).load(Integer.valueOf(R.drawable.sponsor_maema));
                    break;
            }

            // The null check skips loading for positions without a case, yet the click listener
            // below is still attached.
            if (loadRequest != null) {
                // Emptying the listener list first leaves the sponsor listener as the only one on
                // the request.
                loadRequest.requestListeners = null;
                loadRequest.addListener(imageLister);
                loadRequest.into(holder.imageView);
            }
            holder.itemView.setOnClickListener(new SponsorClickListener(this, position));
            }

        }

    // holds the views of one slide
    public class SponsorItemViewHolder extends SliderViewAdapter.ViewHolder {

        public ImageView imageView;

        public View itemView;

        /**
         * An inner class, so each holder keeps a reference to its SponsorAdapter.
         */
        public SponsorItemViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.iv_auto_image_slider);
            // title view of the slide, looked up but not used
            TextView textView = (TextView) itemView.findViewById(R.id.tv_auto_image_slider);
            // Stores the root so the adapter can attach a click listener to the whole slide.
            this.itemView = itemView;

        }
    }

}
