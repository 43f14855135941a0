package it.vellaro.uau.views;

import android.view.View;

import app.api.ApiController;
import app.model.SliderImage;
import app.ui.slider.SponsorSliderAdapter;

import it.vellaro.uau.R;

/**
 * Every outcome sets sliderImagesResponse before logState, so the loading overlay can close even
 * on errors.
 */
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
        HomeActivity homeActivity$this = this.homeActivity;
        homeActivity$this.sliderImages = sliderImages;
        if (homeActivity$this.sliderImages != null && homeActivity$this.sliderImages.length > 0) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            homeActivity$this.sliderView.setVisibility(0);
            homeActivity$this.sliderAdapter = new SponsorSliderAdapter(homeActivity$this, homeActivity$this.sliderImages);
            // Clicks go to HomeActivity.onItemClick, which reads from this same array.
            homeActivity$this.sliderAdapter.clickListener = homeActivity$this;
            homeActivity$this.sliderView.setSliderAdapter(homeActivity$this.sliderAdapter);
            homeActivity$this.sliderView.setIndicatorRadius(4);
            homeActivity$this.sliderView.startAutoCycle();
            // The logo is shown along with the slider only when the first item's enabled is false.
            homeActivity$this.findViewById(R.id.home_logo_layout).setVisibility((!homeActivity$this.sliderImages[0].hideLogo) ? View.VISIBLE : View.GONE);
        } else {
            // A null or empty list hides the slider and shows the logo.
            homeActivity$this.sliderView.setVisibility(8);
            homeActivity$this.findViewById(R.id.home_logo_layout).setVisibility(0);
        }
        homeActivity$this.sliderImagesResponse = true;
        homeActivity$this.logState("si onSliderImagesReceived");
    }
}
