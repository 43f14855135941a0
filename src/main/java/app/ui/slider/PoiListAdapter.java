/*
 * Binds POIs to RecyclerView rows, each with a title, a distance, an optional crowding circle and
 * one Glide image. Rows are filled only while CollectionUtils.isContextValid accepts the context,
 * and the PoiImageListener on each request checks it again when the image arrives. Row clicks pass
 * through PoiClickListener to clickListener, which must be set before the first click.
 * onViewRecycled clears a row's image so a reused view does not show an earlier picture.
 */
package app.ui.slider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

import app.model.Poi;
import app.util.CollectionUtils;

import it.vellaro.uau.R;

import java.util.ArrayList;
import java.util.Locale;

public class PoiListAdapter extends RecyclerView.Adapter {

    public Context context;
    // POIs shown in the list
    public ArrayList<Poi> poiList;
    public OnPoiClickListener clickListener;
    /**
     * Unboxed in onBindViewHolder, so it must not be null; false hides the crowding icon.
     */
    public Boolean showCrowding;

    public interface OnPoiClickListener {
        void onPoiClick(int position);
    }

    // constructor
    public PoiListAdapter(Context context, ArrayList<Poi> poiList, Boolean showCrowding) {
        this.poiList = poiList;
        this.context = context;
        this.showCrowding = showCrowding;
    }

    @Override
    public int getItemCount() {
        return poiList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout parameters but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.poi_list_item, parent, false);
        return new PoiViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        PoiViewHolder poiHolder = (PoiViewHolder) holder;

        // Any exception from clearing, for example when Glide.with rejects a destroyed activity,
        // is only printed so recycling continues.
        try {
            // Clean up imageview that have been previously filled with another image
            Glide.with(context).clear(poiHolder.imageView);
            poiHolder.imageView.setImageDrawable(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PoiViewHolder poiHolder = (PoiViewHolder) holder;

        // With an invalid context nothing is bound and the row keeps whatever it showed before.
        if (CollectionUtils.isContextValid(context)) {
            // Keeps this holder out of RecyclerView's pool of reusable holders.
            poiHolder.setIsRecyclable(false);

            PoiImageListener imageListener = new PoiImageListener(this);
            Poi poiObj = poiList.get(position);
            poiHolder.titleView.setText(poiObj.name);
            // Distances above zero show with one decimal, and Locale.ROOT keeps the decimal point,
            // e.g. 2.345 becomes "2.3 km"; zero, negative or NaN leave the text empty.
            if (poiObj.distance > 0) {
                poiHolder.distanceView.setText(String.format(Locale.ROOT, "%.1f km", poiObj.distance));
            } else {
                poiHolder.distanceView.setText("");
            }
            BaseRequestOptions loadRequest;

            Drawable poiCrowdingIcon = AppCompatResources.getDrawable(context, R.drawable.poi_crowding_circle);
            if (showCrowding && poiCrowdingIcon != null) {
                // mutate gives this row its own drawable state, so tinting does not change the
                // crowding circle in other rows.
                poiCrowdingIcon = poiCrowdingIcon.mutate();
                // setTint needs API 21; on older devices the circle keeps its default colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
                    // Levels 1, 2 and 3 map to green, yellow and red; any other level leaves the
                    // circle untinted.
                    switch (poiObj.crowdingLevel) {
                        case 1:
                            poiCrowdingIcon.setTint(context.getResources().getColor(R.color.poi_green_indicator));
                            break;
                        case 2:
                            poiCrowdingIcon.setTint(context.getResources().getColor(R.color.poi_yellow_indicator));
                            break;
                        case 3:
                            poiCrowdingIcon.setTint(context.getResources().getColor(R.color.poi_red_indicator));
                            break;
                    }
                }
                poiHolder.crowdingIcon.setImageDrawable(poiCrowdingIcon);
            } else {
                ViewGroup.LayoutParams params = poiHolder.crowdingIcon.getLayoutParams();
                // Zero width hides the icon without removing the view from the layout.
                params.width = 0;
                poiHolder.crowdingIcon.setLayoutParams(params);
            }


            if (poiObj.detailsOnWeb) {
                // POIs with details on the web show a fixed placeholder
                RequestBuilder placeholderRequest = Glide.with(context)
                        .load(Integer.valueOf(R.drawable.url_img_placeholder));
                // Clearing the listener list before adding makes imageListener the only listener
                // on this request.
                placeholderRequest.requestListeners = null;
                placeholderRequest.addListener(imageListener);
                loadRequest = placeholderRequest.fitCenter();
            } else {
                // Only the first url is shown; a null or empty array falls back to the POI
                // placeholder.
                String[] urls = poiObj.getImagesUrls();

                    if (null != urls && urls.length > 0) {
                        RequestBuilder urlRequest = Glide.with(poiHolder.itemView)
                                .load(urls[0]);
                        urlRequest.requestListeners = null;
                        urlRequest.addListener(imageListener);
                        // Photos are cropped to fill the view, while both placeholders use
                        // fitCenter.
                        loadRequest = urlRequest.centerCrop();
                    } else {
                        // no image urls: show the POI placeholder
                        RequestBuilder placeholderRequest = Glide.with(context)
                                .load(Integer.valueOf(R.drawable.img_poi_placeholder));
                        placeholderRequest.requestListeners = null;
                        placeholderRequest.addListener(imageListener);
                        loadRequest = placeholderRequest.fitCenter();

                    }

            }
            ((RequestBuilder) loadRequest).into(poiHolder.imageView);

            // The position is captured now, so the click reports the position this row had when it
            // was bound.
            poiHolder.itemView.setOnClickListener(new PoiClickListener(this, position));

        }
    }

    // holds the views of one list item
    public static class PoiViewHolder extends RecyclerView.ViewHolder {
        public ImageView crowdingIcon;
        public TextView titleView;
        public TextView distanceView;
        public ImageView imageView;
        public View itemView;

        /**
         * Looks up the four child views once so each bind can use them directly.
         */
        public PoiViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.poi_list_item_text);
            imageView = (ImageView) itemView.findViewById(R.id.poi_list_item_img);
            crowdingIcon = (ImageView) itemView.findViewById(R.id.poi_list_item_crowding_icon);
            distanceView = (TextView) itemView.findViewById(R.id.poi_list_item_distance);
        }
    }
}
