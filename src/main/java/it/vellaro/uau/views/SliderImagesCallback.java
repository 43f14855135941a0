/*
 * Handles each outcome of the partner request for HomeActivity's slider. Error results only mark
 * sliderImagesResponse and call logState. Received images are stored on the activity. A non-empty
 * list gets a slider adapter that sends clicks to the activity, and the logo is shown according to
 * the first item. A null or empty list hides the slider and shows the logo.
 */
package it.vellaro.uau.views;

import android.view.View;

import app.api.ApiController;
import app.model.SliderImage;
import app.ui.slider.SponsorSliderAdapter;

import it.vellaro.uau.R;

public class SliderImagesCallback implements ApiController.HomeListCallback {

    public final HomeActivity homeActivity;

    public SliderImagesCallback(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onConnectionError() {
        homeActivity.sliderImagesResponse = true;
        homeActivity.logState("si onConnectionError");
    }

    public void onFailure() {
        homeActivity.sliderImagesResponse = true;
        homeActivity.logState("si onFailure");
    }

    public void onSliderImagesReceived(SliderImage[] sliderImages) {
        // The array is stored before the check, so onItemClick always sees the latest response,
        // even when it is null or empty.
        homeActivity.sliderImages = sliderImages;
        if (homeActivity.sliderImages != null && homeActivity.sliderImages.length > 0) {
            homeActivity.sliderView.setVisibility(View.VISIBLE);
            homeActivity.sliderAdapter = new SponsorSliderAdapter(homeActivity, homeActivity.sliderImages);
            // Slider taps reach HomeActivity.onItemClick, which opens the tapped item's webUrl.
            homeActivity.sliderAdapter.clickListener = homeActivity;
            homeActivity.sliderView.setSliderAdapter(homeActivity.sliderAdapter);
            // Indicator dots get radius 4, and the slides start cycling on their own.
            homeActivity.sliderView.setIndicatorRadius(4);
            homeActivity.sliderView.startAutoCycle();
            // The logo is shown along with the slider only when the first item's hideLogo is false.
            homeActivity.findViewById(R.id.home_logo_layout).setVisibility((!homeActivity.sliderImages[0].hideLogo) ? View.VISIBLE : View.GONE);
        } else {
            // With no images, the slider is hidden and the logo is always shown.
            homeActivity.sliderView.setVisibility(View.GONE);
            homeActivity.findViewById(R.id.home_logo_layout).setVisibility(View.VISIBLE);
        }
        // The flag is set only after the views are updated, so logState may hide the overlay once
        // the slider is already in its final state.
        homeActivity.sliderImagesResponse = true;
        homeActivity.logState("si onSliderImagesReceived");
    }
}
