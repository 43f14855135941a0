/*
 * Holds the image view of one UrlSliderAdapter slide together with the inflated root view.
 */
package app.ui.slider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import it.vellaro.uau.R;

public class UrlSliderViewHolder extends SliderViewAdapter.ViewHolder {

    public ImageView imageView;

    public View itemView;

    public UrlSliderViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.iv_auto_image_slider);
        // title view of the slide, looked up but not used
        TextView textView = (TextView) itemView.findViewById(R.id.tv_auto_image_slider);
        // Keeps the root so the adapter can read its context when loading the image.
        this.itemView = itemView;

    }
}
